/*
 * Bottom-anchored dialog where the user types a live-room chat message. init wires the editor, the
 * send button and the emoji toggle through one shared Query helper. The send button runs the text
 * through a server word check before passing it to the presenter. The presenter must be injected
 * through setPresenter before any click, since the send, emoji and tracking paths call it
 * directly. The editor and the emoji panel take turns: opening one hides the other, and a null
 * emojiFragment means the panel is closed.
 */
package com.gl.srpb.ui.live.chat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baijiayun.livecore.models.imodels.IExpressionModel;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.live.BaseLiveFragment;
import com.gl.srpb.ui.live.chat.emoji.EmojiFragment;
import com.gl.srpb.ui.live.chat.emoji.EmojiSelectCallBack;

import androidx.fragment.app.FragmentTransaction;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DialogUtils;
import app.util.LogUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageSentFragment extends BaseLiveFragment implements MessageSendContract.View {
    private MessageSendContract.Presenter presenter;

    /**
     * One Query over contentView; each id call retargets it, so every chained call must start with
     * id.
     */
    private Query viewQuery;
    /**
     * Kept so onDestroy can detach the same watcher instance it registered.
     */
    private MessageTextWatcher textWatcher;
    /**
     * Non-null exactly while the emoji panel is attached; showEmojiPanel and the editor click both
     * use it as the open/closed flag.
     */
    private EmojiFragment emojiFragment;
    /**
     * Sequence handed to beforeTextChanged; afterTextChanged tests its length against the
     * 30-character limit.
     */
    private CharSequence temp;
    /**
     * Cursor range read in afterTextChanged just before an over-limit deletion.
     */
    private int editStart;
    private int editEnd;

    private String productCourseId;  //课程id
    private String productChaperId;  //课程资源id
    private String specificationId;
    private String memberId;

    /**
     * Sends the editor's current text to the checkWordsOk service on the io scheduler and handles
     * the reply on the main thread. The content argument only feeds the message_count field, so
     * the text checked and sent is whatever the editor holds when the request is built and when
     * the reply arrives.
     */
    private void getSensitiveWords(final String content) {
        RetrofitClient.getInstance().getApiService().checkWordsOk(((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).getEditableText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData>() {
            @Override
            public void onStart(Disposable disposable) {
                // Adding the subscription to the shared disposables lets the base fragment cancel
                // the request along with its other subscriptions.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResponseData responseData) {
                LogUtils.e("dddddd", responseData.getReturnCode() + "==" + responseData.getReturnMsg());
                if (responseData == null) {
                    return;
                } else {
                    // Return code "0" means the text passed: the presenter sends the editor text
                    // and the dialog closes. Any other code shows the server's message and keeps
                    // the dialog open so the user can edit.
                    if ("0".equals(responseData.getReturnCode())) {
                        presenter.sendMessage(((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).getEditableText().toString());
                        dismissAllowingStateLoss();
                        // Tracking fields for a passed message, tagged state:1; the other branch
                        // builds the same fields with state:2. For content "hello", message_count
                        // is 5.
                        ArrayList<String> list = new ArrayList<>();
                        list.add("pt:直播间");
                        list.add("event_type:live");
                        list.add("bhv_type:send_message");
                        list.add("bhv_name:【发送留言】");
                        list.add("state:1");
                        list.add("product_courseId:" + productCourseId);
                        list.add("product_specificationId:" + specificationId);
                        list.add("member_id:" + memberId);
                        list.add("message_count:" + content.length());
                        list.add("product_chapterId:" + productChaperId);
                        list.add("version:1.0.1");
                        list.add("room_id:" + presenter.getRouter().getLiveRoom().getRoomId());

                    } else {
                        DialogUtils.showToastMessage(getActivity(), responseData.getReturnMsg(), Toast.LENGTH_SHORT);
                        ArrayList<String> list = new ArrayList<>();
                        list.add("pt:直播间");
                        list.add("event_type:live");
                        list.add("bhv_type:send_message");
                        list.add("bhv_name:【发送留言】");
                        list.add("state:2");
                        list.add("product_courseId:" + productCourseId);
                        list.add("product_specificationId:" + specificationId);
                        list.add("member_id:" + memberId);
                        list.add("message_count:" + content.length());
                        list.add("product_chapterId:" + productChaperId);
                        list.add("version:1.0.1");
                        list.add("room_id:" + presenter.getRouter().getLiveRoom().getRoomId());
                    }
                }
            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {
                // Network or mapping errors get a fixed retry toast, and the editor text is kept.
                DialogUtils.showToastMessage(getActivity(), "发送失败，请稍后重试", Toast.LENGTH_SHORT);
            }


            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Only memberId is put in the arguments; init reads three more keys, which come back null
     * unless the caller adds them to the Bundle.
     */
    public static MessageSentFragment newInstance(String memberId) {
        MessageSentFragment fragment = new MessageSentFragment();
        Bundle args = new Bundle();
        args.putString("memberId", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle args) {
        super.hideTitleBar();
        productCourseId = getArguments().getString("productCourseId");
        productChaperId = getArguments().getString("productChaperId");
        specificationId = getArguments().getString("specificationId");
        memberId = getArguments().getString("memberId");
        // 初始化视图
        viewQuery = Query.with(contentView);
        textWatcher = new MessageTextWatcher();
        ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).addTextChangedListener(textWatcher);
        ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // The private-chat controls, the separator, the picture button and the emoji button are
        // all hidden. The emoji button still gets a click listener, so making it visible again
        // restores the toggle.
        viewQuery.id(R.id.dialog_private_chat_btn_container).gone();
        viewQuery.id(R.id.dialog_interval_line).gone();
        // Asks for the keyboard 100 ms later, once the dialog window is showing. The runnable
        // returns quietly if the fragment has been detached or no input service is available.
        viewQuery.id(R.id.dialog_message_send_et).view().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                InputMethodManager manager
                        = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager == null) {
                    return;
                }
                manager.showSoftInput(viewQuery.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
        viewQuery.id(R.id.dialog_message_send_et).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the editor while the emoji panel is open closes the panel first. On
                // Android N and later the removal commits immediately; otherwise it is queued.
                // Clearing emojiFragment makes the next emoji click open the panel again.
                if (emojiFragment != null) {
                    viewQuery.id(R.id.dialog_message_send_emoji).gone();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(emojiFragment);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        transaction.commitNowAllowingStateLoss();
                    } else {
                        transaction.commitAllowingStateLoss();
                    }
                    emojiFragment = null;
                }
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is requested only when the input method manager reports itself
                // inactive.
                if (!manager.isActive()) {
                    manager.showSoftInput(viewQuery.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        viewQuery.id(R.id.dialog_message_send_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty, shows a prompt and sends no request.
                String content = ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请先输入留言内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSensitiveWords(content);
            }
        });

        viewQuery.id(R.id.dialog_message_send_pic).gone();

        viewQuery.id(R.id.dialog_message_emoji).gone();
        viewQuery.id(R.id.dialog_message_emoji).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseEmoji();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).removeTextChangedListener(textWatcher);
        viewQuery = null;
        presenter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        // Full-width, content-height window pinned to the bottom edge and end side, with the
        // send-dialog animation.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.windowAnimations = R.style.LiveBaseSendMsgDialogAnim;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_send;
    }

    @Override
    public void showEmojiPanel() {
        // Opening the panel: the keyboard is hidden first, and the panel is attached 100 ms later,
        // so it is added after the hide request.
        if (emojiFragment == null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(viewQuery.id(R.id.dialog_message_send_et).view().getWindowToken(), 0);
            }
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been destroyed during the delay; onDestroy nulls
                    // viewQuery, so this check ends the runnable.
                    if (viewQuery == null) {
                        return;
                    }
                    viewQuery.id(R.id.dialog_message_send_emoji).visible();
                    emojiFragment = EmojiFragment.newInstance();
                    emojiFragment.setCallBack(new EmojiSelectCallBack() {
                        @Override
                        public void onEmojiSelected(IExpressionModel key) {
                            // The emoji's key is sent wrapped in brackets: key "smile" goes out as
                            // "[smile]".
                            presenter.sendEmoji("[" + key.getKey() + "]");
                        }
                    });
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.dialog_message_send_emoji, emojiFragment);
                    transaction.commitAllowingStateLoss();
                }
            }, 100);
        } else {
            // Closing the panel: hide the container, remove the panel, clear the flag and bring
            // the keyboard back so input continues in the editor.
            viewQuery.id(R.id.dialog_message_send_emoji).gone();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(emojiFragment);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                transaction.commitNowAllowingStateLoss();
            } else {
                transaction.commitAllowingStateLoss();
            }
            emojiFragment = null;
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(viewQuery.id(R.id.dialog_message_send_et).view(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showMessageSuccess() {
        // Clears the editor, then dismisses the dialog.
        viewQuery.id(R.id.dialog_message_send_et).text("");
        dismissAllowingStateLoss();
    }

    @Override
    public void setPresenter(MessageSendContract.Presenter presenter) {
        // The presenter is stored in the base class too, so both the base fragment and this class
        // reach the same presenter.
        super.setBasePresenter(presenter);
        this.presenter = presenter;
    }

    /**
     * Works on the fragment's fields temp, editStart and editEnd; only the fragment can create it
     * because the constructor is private.
     */
    public class MessageTextWatcher implements TextWatcher {

        private MessageTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the cursor range. If temp is longer than 30 characters, it warns the user and
            // deletes from one character before the selection start to the selection end. It then
            // writes the text back and puts the cursor at the old selection start.
            editStart = ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).getSelectionStart();
            editEnd = ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).getSelectionEnd();
            if (temp.length() > 30) {
                DialogUtils.showToastMessage(getActivity(), "已超过上限30字", Toast.LENGTH_SHORT);
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).setText(s);
                ((EditText) viewQuery.id(R.id.dialog_message_send_et).view()).setSelection(tempSelection);
            }
        }
    }
}
