package model;

/**
 * The user info handed to UserinfoView.userInfo. No caller reads a member of it.
 */
public class UserInfoBean {
}
