/*
 * Keeps a static queue of pending home dialogs, ordered by priority, so that only one is treated
 * as showing at a time. addDialog gives each type a priority and inserts it, and calls showDialog
 * when nothing is showing. showDialog marks a dialog as showing, drops the queue head and posts
 * the "showAdDialog" string on the default EventBus. Callers must call dismissDialog when the
 * shown dialog closes, which clears the flag and starts the next one.
 */
package com.gl.srpb.ui.dialogManager;

import com.gl.srpb.ui.bean.DialogBean;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogManager {

    private static final String TAG = DialogManager.class.getSimpleName();

    /**
     * Shared by all callers. It stays true from showDialog until dismissDialog, and while it is
     * true addDialog only queues.
     */
    private static boolean isShowingDialog = false;

    private static List<DialogBean> dialogBeanList = new ArrayList<>();

    public static void addDialog(@DialogType String dialogType) {
        addDialog(dialogType, null);
    }

    public static void dismissDialog() {
        LogUtils.e(TAG, "dismissDialog  isShowingDialog = " + isShowingDialog);
        if (isShowingDialog) {
            isShowingDialog = false;
            showDialog();
        }
    }

    private static void showDialog() {
        LogUtils.e(TAG, "showDialog_1  dialogBeanList.size = " + dialogBeanList.size() + " / isShowingDialog = " + isShowingDialog);
        if (dialogBeanList.size() > 0 && !isShowingDialog) {
            isShowingDialog = true;
            if (dialogBeanList.size() > 0) {
                // The removed head is not handed on; the posted event carries only the fixed
                // string.
                dialogBeanList.remove(0);
            }
            EventBus.getDefault().post("showAdDialog");
            LogUtils.e(TAG, "showDialog_3  dialogBeanList.size = " + dialogBeanList.size() + " / isShowingDialog = " + isShowingDialog + " / thread = ");
        }
    }

    public static void addDialog(@DialogType String dialogType, Object obj) {
        LogUtils.e(TAG, "addDialog  dialogBeanList.size = " + dialogBeanList.size() + " / isShowingDialog = " + isShowingDialog + " / DialogType = " + dialogType);
        // A lower number means a higher priority; SINGLE_DEVICE and any other unlisted type fall
        // to 10.
        int prioroty;

        switch (dialogType) {
            case DialogType.HOME_UPGRADE_APP:
                prioroty = 1;
                break;
            case DialogType.HOME_USERID_ATYPISM:
                prioroty = 3;
                break;
            case DialogType.HOME_FAMILY_OPEN:
            case DialogType.HOME_FAMILY:
                prioroty = 2;
                break;
            case DialogType.HOME_ACTIVITY_DIALOG:
                prioroty = 4;
                break;
            default:
                prioroty = 10;
                break;
        }

        DialogBean dialogBean = new DialogBean(dialogType, prioroty, obj);
        if (dialogBeanList.size() > 0) {
            //数值越小优先级越高，插入到第一个数值更大的弹窗之前，否则追加到末尾
            int size = dialogBeanList.size();
            // An entry goes before the first strictly larger value, so equal priorities keep their
            // arrival order: with [1, 3, 4] queued, a HOME_FAMILY entry (2) lands at index 1,
            // giving [1, 2, 3, 4], while another 4 is appended.
            for (int i = 0; i < dialogBeanList.size(); i++) {
                if (prioroty < dialogBeanList.get(i).getPrioroty()) {
                    dialogBeanList.add(i, dialogBean);
                    break;
                }
            }
            // The size is unchanged only if the loop inserted nothing. Duplicate types are not
            // filtered out.
            if (size == dialogBeanList.size()) {
                dialogBeanList.add(dialogBean);
            }

        } else {
            dialogBeanList.add(dialogBean);
        }

        if (!isShowingDialog) {
            showDialog();
        }
    }
}
