/*
 * Shows and dismisses the app's toasts, dialog fragments and progress dialogs. Toasts use a custom
 * layout and one shared static instance, so each new toast cancels the previous one. The show
 * methods wrap a caller's view in a SampleDialogFragment (or create a ProgressDialogFragment)
 * under the shared tag on the activity's framework fragment manager. removeDialogFragment and
 * clearDialogs look up that tag to remove the dialog. Loading dialogs come from
 * ProgressDialogHelper and are shown or dismissed only while their owner activity exists and is
 * not finishing.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gl.srpb.R;
import com.gl.srpb.ui.fragment.ProgressDialogFragment;
import com.gl.srpb.ui.fragment.SampleDialogFragment;

public class DialogUtils {
	
	/**
	 * Last toast shown; kept so the next showToastMessage can cancel it.
	 */
	public static Toast toast;

	/**
	 * Tag every dialog fragment here is shown under; removeDialogFragment finds a fragment by it.
	 */
	private static String dialogTag = "dialog";

	/**
	 * A missing string id throws Resources.NotFoundException before any toast is built.
	 */
	public static void showToastResource(Context mContext, int stringId, int time)
			throws Resources.NotFoundException {
		if (mContext == null) {
			return;
		}
		showToastMessage(mContext, mContext.getResources().getString(stringId), time);
	}

	public static void showToastMessage(final Context mContext, String messageString,
			int time) throws Resources.NotFoundException {
		// A null context or a null or empty message shows nothing.
		if (mContext == null ||messageString==null ||"".equals(messageString)) {
			return;
		}
		View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.toast_linear_layout, null);
		TextView tv_txt = (TextView) view.findViewById(R.id.tv_txt);

		tv_txt.setText(messageString);
		
		// Cancelling first makes a new message replace the current one instead of queueing after
		// it.
		if (null != toast) {
			toast.cancel();
		}
		
		WindowManager mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Example: a 1920-pixel-high display places the toast 640 pixels below the top edge.
		int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
		
		toast = new Toast(mContext.getApplicationContext());
		toast.setGravity(Gravity.TOP, 0, screenHeight/3);
		// time goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast.setDuration(time);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Dismisses only a showing dialog whose owner activity exists and is not finishing; any
	 * exception is printed and swallowed.
	 */
	public static void dismissLoadingDialog(ProgressDialogHelper progressDialog) {
		if(progressDialog == null) {
			return;
		}
		try {
			Activity ownerActivity = progressDialog.getOwnerActivity();
			if(progressDialog.isShowing() && ownerActivity !=null){
				if(!ownerActivity.isFinishing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除dialog
	 *
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void removeDialogFragment(Context context) {

		try {
			// A context that is not a FragmentActivity throws ClassCastException here, which the
			// catch below swallows, so nothing is removed.
			Activity activity = (FragmentActivity) context;
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			Fragment fragment = activity.getFragmentManager().findFragmentByTag(
					dialogTag);
			// With no fragment under the tag, the empty transaction still commits.
			if (fragment != null) {
				ft.remove(fragment);
			}
			// Not added to the back stack, so Back does not reverse this transaction.
			// Commit after the state is saved throws IllegalStateException, which is caught below.
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the tagged dialog fragment first, then passes the view to DialogDismisser.
	 */
	public static void clearDialogs(View view) {
		removeDialogFragment(view.getContext());
		DialogDismisser.dismiss(view);
	}

	public static SampleDialogFragment showDialog(View view) {
		return showDialogAtGravity(view, Gravity.CENTER);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showDialogAtGravity(View view,
			int gravity) {

		// The view's context must be a FragmentActivity; otherwise this throws ClassCastException,
		// and unlike removeDialogFragment nothing here catches it.
		FragmentActivity context = (FragmentActivity) view.getContext();
		// The windowed dialogs pass 1 as the first argument, while showFullscreenDialog passes 0
		// and no gravity.
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Holo_Light_Dialog, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// DialogFragment.show with a transaction commits it itself, so ft needs no separate
		// commit.
		dialog.show(ft, dialogTag);

		return dialog;
	}

	public static SampleDialogFragment showAnimatedDialog(View view,
			int enter, int exit, int popEnter, int popExit) {

		return showAnimatedDialogAtGravity(view, enter, exit, popEnter,
				popExit, Gravity.CENTER);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static SampleDialogFragment showAnimatedDialogAtGravity(View view,
			int enter, int exit, int popEnter, int popExit, int gravity) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Holo_Light_Dialog, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		// The four custom animations take the place of the fixed open transition the non-animated
		// methods use.
		ft.setCustomAnimations(enter, exit, popEnter, popExit);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static SampleDialogFragment showAnimatedDialogAtGravityWithListener(
			View view, int enter, int exit, int popEnter, int popExit,
			int gravity, DialogInterface.OnCancelListener listener) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Holo_Light_Dialog, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setCustomAnimations(enter, exit, popEnter, popExit);
		// Same as showAnimatedDialogAtGravity apart from the cancel listener attached here.
		dialog.setOnCancelListener(listener);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	public static SampleDialogFragment showAnimatedDialogWithListener(View view,
			int enter, int exit, int popEnter, int popExit,
			DialogInterface.OnCancelListener listener) {

		return showAnimatedDialogAtGravityWithListener(view, enter, exit,
				popEnter, popExit, Gravity.CENTER, listener);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showDialogAtGravityWithListener(View view,
			int gravity, DialogInterface.OnCancelListener listener) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Holo_Light_Dialog, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.setOnCancelListener(listener);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	public static SampleDialogFragment showDialogWithListener(View view,
			DialogInterface.OnCancelListener listener) {

		return showDialogAtGravityWithListener(view, Gravity.CENTER, listener);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showFullscreenDialog(View view) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		// Fullscreen no-title theme and the two-argument newInstance, so no gravity is applied.
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				0,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	public static SampleDialogFragment showPanelDialog(View view) {

		return showPanelDialogAtGravity(view, Gravity.CENTER);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showPanelDialogAtGravity(View view,
			int gravity) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		// Panel theme instead of the Holo dialog theme; otherwise the same steps as
		// showDialogAtGravity.
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Light_Panel, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showPanelDialogAtGravityWithListener(
			View view, int gravity, DialogInterface.OnCancelListener listener) {

		FragmentActivity context = (FragmentActivity) view.getContext();
		SampleDialogFragment dialog = SampleDialogFragment.newInstance(
				1,
				android.R.style.Theme_Light_Panel, gravity);
		dialog.setContentView(view);
		FragmentTransaction ft = context.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialog.setOnCancelListener(listener);
		dialog.show(ft, dialogTag);

		return dialog;
	}

	public static SampleDialogFragment showPanelDialogWithListener(View view,
			DialogInterface.OnCancelListener listener) {

		return showPanelDialogAtGravityWithListener(view, Gravity.CENTER,
				listener);
	}

	public static ProgressDialogHelper showLoadingDialog(Context context, String message) {
		try {
			// The two loading methods pass the same arguments except the last boolean, true here
			// and false in showLoadingDialogWithoutCancel.
			ProgressDialogHelper mProgressDialog = ProgressDialogHelper.createDialog(
					context,
					message,
					true,
					false, true,null);
			if (mProgressDialog != null) {
				Activity ownerActivity = mProgressDialog.getOwnerActivity();
				// The dialog is returned even when left unshown because its owner is missing or
				// finishing, so callers can still pass it to dismissLoadingDialog.
				if (ownerActivity != null && !ownerActivity.isFinishing()) {
					mProgressDialog.show();
				}
				return mProgressDialog;
			}
		} catch (Exception e) {

		}
		// Reached when createDialog returns null or anything in the try throws.
		return null;
	}


	public static ProgressDialogHelper showLoadingDialogWithoutCancel(Context context, String message) {
		try {
			ProgressDialogHelper mProgressDialog = ProgressDialogHelper.createDialog(
					context,
					message,
					true,
					false, false,null);
			if (mProgressDialog != null) {
				Activity ownerActivity = mProgressDialog.getOwnerActivity();
				if (ownerActivity != null && !ownerActivity.isFinishing()) {
					mProgressDialog.show();
				}
				return mProgressDialog;
			}
		} catch (Exception e) {

		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static ProgressDialogFragment showProgressDialog(Context context,
			int mode, String message) {

		// Cast to FragmentActivity but uses the framework fragment manager, as the other dialog
		// methods do.
		Activity activity = (FragmentActivity) context;
		ProgressDialogFragment progressDialogFragment = ProgressDialogFragment
				.newInstance(mode, message);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Shown under the shared tag, so removeDialogFragment can find and remove it.
		progressDialogFragment.show(ft, dialogTag);
		return progressDialogFragment;
	}

	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SampleDialogFragment showDialogInContent(View view) {
	     FragmentActivity activity = (FragmentActivity) view.getContext();
	     SampleDialogFragment dialog =
	         SampleDialogFragment.newInstance(1,
	             android.R.style.Theme_Holo_Light);
	     dialog.setContentView(view);
	     FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
	     ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	     // Unlike the other methods, the dialog is added as an embedded fragment in the activity's
	     // content view and pushed on the back stack so Back removes it. It is committed allowing
	     // state loss, so it does not throw after the state is saved.
	     ft.add(android.R.id.content, dialog, dialogTag)
	         .addToBackStack(null)
	         .commitAllowingStateLoss();
		return dialog;
	}
}
