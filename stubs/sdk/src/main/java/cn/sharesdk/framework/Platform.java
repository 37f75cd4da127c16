// Stand-in for ShareSDK (cn.sharesdk): a share/sign-in platform; no client is installed, so every action reports onError.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The stand-in knows no installed WeChat client. */
    public boolean isClientValid() {
        return false;
    }

    /** No account is ever stored, so there is none to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Without the client no user can be fetched: reports onError. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed"));
        }
    }
}
