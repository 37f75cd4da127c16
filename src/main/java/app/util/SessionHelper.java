/*
 * Manages the signed-in user's session. clearUserData resets the in-memory Applications fields,
 * blanks a fixed set of SpUtils preference keys and strips SessionKey entries from the shared
 * cookie string. isLoggedIn and checkLoggedIn test the stored registration number. loginIm signs
 * into Tencent IM with Applications.regNumber, and on success setImProfile pushes the nickname and
 * avatar to the IM profile.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.tim.GenerateTestUserSig;
import com.gl.srpb.ui.tim.TUIUtils;
import com.gl.srpb.ui.tim.UserInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class SessionHelper {

    public static void removeSessionKeys() {
        if (!TextUtils.isEmpty(Applications.cookie)) {
            // Cookie entries are split on "; ". Each entry that contains SessionKey is replaced
            // with an empty string and its separators stay behind, e.g. "a=1; SessionKey=x; b=2"
            // becomes "a=1; ; b=2".
            String[] splits = Applications.cookie.split("; ");
            for (String item : splits) {
                if (item.contains("SessionKey")) {
                    Applications.cookie = Applications.cookie.replace(item, "");
                }
            }
        }
    }

    public static void clearUserData(Context context) {
        // Applications.regNumber is also what loginIm uses as the IM user id.
        Applications.regNumber = "";
        Applications.sessionKey = "";
        SpUtils.putString(context, "KEY_REG_NUMBER", "");
        SpUtils.putString(context,"pwd", "");
        SpUtils.putString(context,"sessionKey", "");
        SpUtils.putString(context,"user", "");
        // Not every key is blanked: isCheckIn, fusionMsgIsHave and rc_isshow_selclass_dialog are
        // set to true, and the two book positions are set to 0.
        SpUtils.putBoolean(context,"isCheckIn", true);
        SpUtils.putString(context,"phone", "");
        SpUtils.putString(context,"type", "");
        SpUtils.putString(context,"mapplanecourseId", "");
        SpUtils.putString(context,"mapplanemoocClassId", "");
        SpUtils.putInt(context,"WtBookPosition", 0);
        SpUtils.putInt(context,"YtBookPosition", 0);
        SpUtils.putString(context,"moocClassId", "");
        SpUtils.putString(context,"className", "");
        SpUtils.putString(context,"hxacount", "");
        SpUtils.putString(context,"hxPwd", "");
        SpUtils.putString(context,"tupianlujin", "");
        SpUtils.putString(context,"token", "");
        SpUtils.putString(context,"validity", "");
        SpUtils.putString(context,"localtime", "");
        SpUtils.putString(context,"isReadingGuide", "");
        SpUtils.putString(context,"tpWbStatus", "");
        SpUtils.putString(context,"tpWxStatus", "");
        SpUtils.putString(context,"tpQQStatus", "");
        SpUtils.putString(context,"powerLevel", "");
        SpUtils.putString(context,"totalPowerValue", "");
        SpUtils.putString(context,"schoolName", "");
        SpUtils.putString(context,"tpWxStatus1", "");
        SpUtils.putString(context,"tpQQStatus1", "");
        SpUtils.putString(context,"tpWbStatus1", "");
        SpUtils.putString(context,"email", "");
        SpUtils.putString(context,"classCount", "");
        SpUtils.putString(context,"supervisor", "");
        SpUtils.putString(context,"home_daily_study_record_key", "");
        SpUtils.putBoolean(context,"fusionMsgIsHave", true);
        SpUtils.putBoolean(context,"rc_isshow_selclass_dialog", true);
        // The cookie cleanup runs after the preferences are reset, and the log that follows shows
        // the stripped result.
        removeSessionKeys();
        LogUtils.error("xxxxxxxxxx", Applications.cookie + "//");
    }

    public static boolean isLoggedIn(Context context) {
        String reg = SpUtils.getString(context,"KEY_REG_NUMBER");
        // A null, empty, "0" or "-1" registration number all count as logged out.
        return reg != null && !"".equals(reg) && !"0".equals(reg) && !"-1".equals(reg);
    }

    public static boolean checkLoggedIn(Context context){
        String reg = SpUtils.getString(context,"KEY_REG_NUMBER");
        if(reg!=null && !"".equals(reg) && !"0".equals(reg) && !"-1".equals(reg)){
            return true;
        }
        // As a side effect, a user who is not logged in is sent to LoginActivity from the given
        // context before false is returned.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * 登录IM
     */
    public static void loginIm(final String name, final String avatar) {
        LogUtils.error("TAG", "imLogin userId = " + Applications.regNumber);
        // UserInfo is filled before the login call, so its id, name, avatar and signature are set
        // even if login later reports an error.
        UserInfo.getInstance().setUserId(Applications.regNumber);
        UserInfo.getInstance().setName(name);
        UserInfo.getInstance().setAvatar(avatar);
        // The user signature is built locally from the registration number and stored on UserInfo
        // before it is passed to TUIUtils.login.
        final String userSig = GenerateTestUserSig.genTestUserSig(Applications.regNumber);
        LogUtils.error("TAG", "imLogin userId = " + Applications.regNumber);
        UserInfo.getInstance().setUserSig(userSig);
        TUIUtils.login(Applications.regNumber, userSig, new V2TIMCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                LogUtils.error("TAG", "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
            }

            @Override
            public void onSuccess() {
                LogUtils.error("TAG", "imLogin userName = " + name);
                // The profile update runs only after a successful login.
                setImProfile(name, avatar);
            }
        });
    }


    /**
     * @param nickname 昵称
     * @param avatar   头像
     */
    public static void setImProfile(final String nickname, final String avatar) {
        // The avatar string becomes the profile's face URL. Both callbacks only log the result.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(nickname);
        v2TIMUserFullInfo.setFaceUrl(avatar);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error("TAG", "imLogin errorCode = " + code + ", errorInfo = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.error("TAG", "imLogin onSuccess ");
            }
        });
    }


}
