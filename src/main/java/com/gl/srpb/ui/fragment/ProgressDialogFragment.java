/*
 * Shows a ProgressDialog inside a DialogFragment. newInstance stores a drawable resource id and a
 * message in the arguments. onCreateDialog reads them back into the public fields and builds a
 * Holo-light ProgressDialog from them.
 */
package com.gl.srpb.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

// dialogFragment--->progress
public class ProgressDialogFragment extends DialogFragment {

        public int mIndeterminateDrawable;
        public String mMessage;

        /**
         * Fragments are recreated through a public no-argument constructor, so all input travels
         * in the arguments.
         */
        public ProgressDialogFragment() {
        }

        public static ProgressDialogFragment newInstance(int indeterminateDrawable, String message) {
                ProgressDialogFragment frag = new ProgressDialogFragment();
                Bundle args = new Bundle();
                args.putInt("indeterminateDrawable", indeterminateDrawable);
                args.putString("message", message);
                frag.setArguments(args);
                return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // getArguments is used without a null check, so the fragment must be created
                // through newInstance.
                this.mIndeterminateDrawable = this.getArguments().getInt("indeterminateDrawable");
                this.mMessage = this.getArguments().getString("message");
                ProgressDialog dialog = new android.app.ProgressDialog(this.getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
                // An id of zero or less keeps the ProgressDialog's default indeterminate drawable.
                if (this.mIndeterminateDrawable > 0) {
                        dialog.setIndeterminateDrawable(this.getActivity().getResources().getDrawable(this.mIndeterminateDrawable));
                }

                // A null message leaves the dialog without text.
                if (this.mMessage != null) {
                        dialog.setMessage(this.mMessage);
                }

                return dialog;
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
        }
}
