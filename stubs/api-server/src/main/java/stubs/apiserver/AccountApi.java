/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the account endpoints (SMS codes, register, log in, forgotten password, profile
 * update, phone change and binding, log-off), the app version record and the OSS upload credentials.
 * Replies are ApiResult (code 0 = success) unless the bean says otherwise.
 */
package stubs.apiserver;

import com.google.gson.JsonObject;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;
import stubs.apiserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class AccountApi {

    static final int PHONE_REGISTERED = 201001, PHONE_UNKNOWN = 201002, WRONG_PASSWORD = 201003,
            WRONG_CODE = 201004, CODE_EXPIRED = 201005, TOO_OFTEN = 201006;
    /** SMS code types the app sends: 1 register, 2 log in, 3 reset password, 4 change phone. Roles: 0 student, 1 teacher, 2 parent. */
    private static final long CODE_LIFE = 5 * 60_000L, RESEND_AFTER = 60_000L;

    private final Store s;

    AccountApi(ApiServer server) {
        s = server.store;
        server.on(Style.API, "sms/checkAndSendSms", this::sendSms);
        server.on(Style.API, "user/register", this::register);
        server.on(Style.API, "user/login", this::login);
        server.on(Style.API, "user/forget_pwd", this::forgetPassword);
        server.on(Style.API, "user/update", this::update);
        server.on(Style.API, "user/updatePhone", this::updatePhone);
        server.on(Style.API, "yunshuxie-passport-service/user/check_user_exist", this::phoneFree);
        server.on(Style.API, "yunshuxie-passport-service/user/modify_phone", this::bindPhone);
        server.on(Style.API, "yunshuxie-passport-service/user/modify_pwd2", this::modifyPassword);
        server.on(Style.API, "user/logOff", this::logOff);
        server.on(Style.RD, "user/get_app_version", this::appVersion);
        server.on(Style.API, "v1/token/get/sts_oss_access_authority", this::ossKey);
    }

    static String phone(Req r) {
        String phone = r.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return phone;
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail(400, "密码需为6-20位");
    }

    private Object sendSms(Req r) {
        String phone = phone(r);
        String type = r.need("type", "验证码类型");
        boolean registered = s.userByPhone(phone) != null;
        switch (type) {
            case "1":
            case "4":
                if (registered) throw new Fail(PHONE_REGISTERED, "该手机号已注册");
                break;
            case "2":
            case "3":
                if (!registered) throw new Fail(PHONE_UNKNOWN, "该手机号尚未注册，请先注册");
                break;
            default:
                throw new Fail(400, "验证码类型不正确");
        }
        Store.Sms last = s.sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && type.equals(last.type) && now - last.sent < RESEND_AFTER) {
            throw new Fail(TOO_OFTEN, "验证码发送过于频繁，请稍后再试");
        }
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", s.random.nextInt(1_000_000));
        sms.type = type;
        sms.sent = now;
        sms.expires = now + CODE_LIFE;
        s.sms.put(phone, sms);
        // The code is only printed to standard output here, not sent to the phone, unlike the
        // endpoint's name (checkAndSendSms) suggests; a caller reads it back through
        // ApiServer.lastSmsCode.
        System.out.println("[sms] to " + phone + " type " + type + ": 您的验证码是 " + sms.code + "，5分钟内有效。");
        return null;
    }

    /** Checks and uses up the code sent to the phone for this purpose. */
    private void useCode(String phone, String type, String code) {
        Store.Sms sms = s.sms.get(phone);
        if (sms == null || !sms.type.equals(type) || !sms.code.equals(code)) throw new Fail(WRONG_CODE, "验证码错误");
        if (System.currentTimeMillis() > sms.expires) throw new Fail(CODE_EXPIRED, "验证码已过期，请重新获取");
        s.sms.remove(phone);
    }

    private Object register(Req r) {
        String phone = phone(r);
        String code = r.need("smsCode", "验证码");
        String pwd = r.need("pwd", "密码");
        checkPassword(pwd);
        int role = r.num("roleType", -1);
        if (role < 0 || role > 2) throw new Fail(400, "请选择身份");
        if (s.userByPhone(phone) != null) throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        useCode(phone, "1", code);
        return loginBean(s.newUser(phone, pwd, role));
    }

    private Object login(Req r) {
        String type = r.str("loginType");
        // A password login may name the account by its study number instead of its phone.
        User u = "2".equals(type) ? s.userByAccount(r.need("phone", "学习账号")) : s.userByPhone(phone(r));
        if ("2".equals(type)) {
            String pwd = r.need("pwd", "密码");
            if (u == null) throw new Fail(PHONE_UNKNOWN, "该手机号尚未注册，请先注册");
            if (!s.passwordMatches(u, pwd)) throw new Fail(WRONG_PASSWORD, "账号或密码错误");
        } else if ("1".equals(type)) {
            String code = r.need("smsCode", "验证码");
            if (u == null) throw new Fail(PHONE_UNKNOWN, "该手机号尚未注册，请先注册");
            useCode(u.phone, "2", code);
        } else {
            throw new Fail(400, "登录方式不正确");
        }
        return loginBean(u);
    }

    /** LoginBean: id, phone, sessionKey, nickName, headPic, email, userSn. */
    private JsonObject loginBean(User u) {
        return Store.obj("id", u.id, "phone", u.phone, "sessionKey", s.newSession(u), "nickName", u.nickName,
                "headPic", u.headPic, "email", u.email, "userSn", u.userSn, "roleType", u.roleType);
    }

    private Object forgetPassword(Req r) {
        String phone = phone(r);
        String code = r.need("smsCode", "验证码");
        String pwd = r.need("pwd", "新密码");
        checkPassword(pwd);
        User u = s.userByPhone(phone);
        if (u == null) throw new Fail(PHONE_UNKNOWN, "该手机号尚未注册，请先注册");
        useCode(phone, "3", code);
        s.setPassword(u, pwd);
        s.sessions.values().removeIf(id -> id == u.id);
        return null;
    }

    /** Changes nickName or headPic, whichever the body carries. */
    private Object update(Req r) {
        User u = r.login();
        if (r.params.containsKey("nickName")) {
            String name = r.need("nickName", "昵称");
            if (name.length() > 16) throw new Fail(400, "昵称不能超过16个字");
            u.nickName = name;
        } else if (r.params.containsKey("headPic")) {
            String pic = r.need("headPic", "头像");
            if (!pic.startsWith("http")) throw new Fail(400, "头像地址不正确");
            u.headPic = pic;
        } else {
            throw new Fail(400, "没有要修改的内容");
        }
        return null;
    }

    private Object updatePhone(Req r) {
        setPhone(r.login(), phone(r), r.need("smsCode", "验证码"));
        return null;
    }

    /** Whether a phone is free to be bound: refused with PHONE_REGISTERED when an account has it. */
    private Object phoneFree(Req r) {
        if (s.userByPhone(phone(r)) != null) throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        return null;
    }

    /** Binds a phone to the member the bind screen names (memberId), with the code sent to that phone (verificationCode). */
    private Object bindPhone(Req r) {
        User u = s.users.get((long) r.num("memberId", -1));
        if (u == null) throw new Fail(PHONE_UNKNOWN, "账号不存在");
        String phone = r.need("newPhone", "手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        setPhone(u, phone, r.need("verificationCode", "验证码"));
        return null;
    }

    /** Sets newPwd as the member's password when oldPwd is its current one. */
    private Object modifyPassword(Req r) {
        User u = s.users.get((long) r.num("memberId", -1));
        if (u == null) throw new Fail(PHONE_UNKNOWN, "账号不存在");
        if (!s.passwordMatches(u, r.need("oldPwd", "旧密码"))) throw new Fail(400, "旧密码不正确");
        String pwd = r.need("newPwd", "新密码");
        checkPassword(pwd);
        s.setPassword(u, pwd);
        return null;
    }

    private void setPhone(User u, String phone, String code) {
        if (s.userByPhone(phone) != null) throw new Fail(PHONE_REGISTERED, "该手机号已注册");
        useCode(phone, "4", code);
        u.phone = phone;
    }

    /** Cancels the account: the user, its sessions and its works go; its phone is free again. */
    private Object logOff(Req r) {
        User u = r.login();
        s.users.remove(u.id);
        s.sessions.values().removeIf(id -> id == u.id);
        s.works.removeIf(w -> w.memberId == u.id);
        return null;
    }

    /** UpdateVersionBean: data is InitAppData; isForce "0" none, "1" suggested, "2" forced. */
    private Object appVersion(Req r) {
        JsonObject v = s.seed.getAsJsonObject("appVersion");
        String latest = v.get("maxVersion").getAsString();
        boolean newer = compareVersions(latest, r.str("version")) > 0;
        return Store.obj("appType", r.str("appType"), "versionNumber", r.str("version"), "maxNewVersion", latest,
                "isForce", newer ? v.get("isForce").getAsString() : "0", "isNotice", newer ? "1" : "0",
                "adviceMsg", v.get("adviceMsg").getAsString(), "newVersionDownloadUrl", v.get("downloadUrl").getAsString(),
                "downloadUrl", v.get("downloadUrl").getAsString(), "releaseDate", v.get("releaseDate").getAsString());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** ResOSSKeyBean: short-lived STS credentials for uploads to this server's object storage. */
    private Object ossKey(Req r) {
        User u = r.login();
        String purpose = r.str("purpose").isEmpty() ? "user" : r.str("purpose");
        Store.Sts sts = new Store.Sts();
        sts.accessKeyId = "STS." + s.hex(8);
        sts.secret = s.hex(16);
        sts.token = s.hex(24);
        sts.expires = System.currentTimeMillis() + 3600_000L;
        s.sts.put(sts.token, sts);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return Store.obj("accessKeyId", sts.accessKeyId, "accessKeySecret", sts.secret, "securityToken", sts.token,
                "expiration", iso.format(new Date(sts.expires)), "nowTime", iso.format(new Date()),
                "domainName", s.storage.domain(), "uploadPathPrefix", "upload/" + purpose + "/" + u.id + "/");
    }
}
