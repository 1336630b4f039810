// Stand-in for the UV app's backend API (test and local use only): the xxcb.common.user.* funcs.
package stub.server;

import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import stub.server.Req.Fail;
import stub.server.Store.User;

/** Accounts, passwords, mobiles and the SMS stand-in. */
final class Users {
    static final Pattern MOBILE = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$");
    private final Store st;
    private final Random random = new Random();

    Users(Store st) { this.st = st; }

    void register(Map<String, StubServer.Func> f) {
        String p = "xxcb.common.user.";
        f.put(p + "registerSms", this::registerSms);
        f.put(p + "findPwdSms", this::findPwdSms);
        f.put(p + "sendMobileCode", this::sendMobileCode);
        f.put(p + "register", this::registerUser);
        f.put(p + "login", this::login);
        f.put(p + "logout", this::logout);
        f.put(p + "getUserInfo", this::getUserInfo);
        f.put(p + "getUserAccount", this::getUserAccount);
        f.put(p + "changePwd", this::changePwd);
        f.put(p + "resetPwd", this::resetPwd);
        f.put(p + "checkUser", this::checkUser);
        f.put(p + "updateUser", this::updateUser);
        f.put(p + "changeAvatar", this::changeAvatar);
    }

    private String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!MOBILE.matcher(m).matches()) throw new Fail("手机号格式不正确");
        return m;
    }

    /** The SMS gateway stand-in: a fresh 6-digit code for the mobile, logged to stdout. */
    private Map<String, Object> send(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        System.out.println("[stub sms] code " + code + " sent to " + mobile);
        return Store.obj();
    }

    /** Checks the code last sent to the mobile and uses it up. */
    private void checkCode(String mobile, Req r) {
        String code = r.need("code", "请输入验证码");
        if (!code.equals(st.smsCodes.get(mobile))) throw new Fail("验证码错误");
        st.smsCodes.remove(mobile);
    }

    private static String newPassword(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度应为6-20位");
        return pwd;
    }

    private static void checkPassword(User u, Req r) {
        if (!u.password.equals(r.need("password", "请输入密码"))) throw new Fail("密码错误");
    }

    Map<String, Object> registerSms(Req r) {
        String m = mobile(r);
        if (st.byMobile(m) != null) throw new Fail("该手机号已注册");
        return send(m);
    }

    Map<String, Object> findPwdSms(Req r) {
        String m = mobile(r);
        if (st.byMobile(m) == null) throw new Fail("该手机号未注册");
        return send(m);
    }

    Map<String, Object> sendMobileCode(Req r) {
        User u = st.needUser(r);
        String m = mobile(r);
        if (m.equals(u.mobile)) throw new Fail("新手机号与当前绑定的相同");
        if (st.byMobile(m) != null) throw new Fail("该手机号已被绑定");
        return send(m);
    }

    Map<String, Object> registerUser(Req r) {
        String name = r.need("user_name", "请输入用户名");
        if (st.byName(name) != null) throw new Fail("用户名已存在");
        String pwd = newPassword(r.get("password"));
        String m = mobile(r);
        if (st.byMobile(m) != null) throw new Fail("该手机号已注册");
        checkCode(m, r);
        User u = new User();
        for (User o : st.s.users) u.id = Math.max(u.id, o.id + 1);
        u.name = name;
        u.password = pwd;
        u.mobile = m;
        st.s.users.add(u);
        return Store.obj();
    }

    Map<String, Object> login(Req r) {
        String name = r.need("user_name", "请输入用户名");
        String pwd = r.need("password", "请输入密码");
        User u = st.byName(name);
        if (u == null || !u.password.equals(pwd)) throw new Fail("用户名或密码错误");
        return Store.obj("user_id", u.id, "user_name", u.name);
    }

    Map<String, Object> logout(Req r) {
        st.needUser(r);
        return Store.obj();
    }

    Map<String, Object> getUserInfo(Req r) {
        User u = st.needUser(r);
        return Store.obj("user_name", u.name, "mobile", u.mobile);
    }

    Map<String, Object> getUserAccount(Req r) {
        User u = st.needUser(r);
        return Store.obj("point", u.point, "youbi", u.youbi);
    }

    Map<String, Object> changePwd(Req r) {
        User u = st.needUser(r);
        checkPassword(u, r);
        String pwd = newPassword(r.get("new_pwd"));
        if (pwd.equals(u.password)) throw new Fail("新密码不能与原密码相同");
        u.password = pwd;
        return Store.obj();
    }

    Map<String, Object> resetPwd(Req r) {
        String m = mobile(r);
        User u = st.byMobile(m);
        if (u == null) throw new Fail("该手机号未注册");
        String pwd = newPassword(r.get("pwd"));
        if (!pwd.equals(r.get("repeat_pwd"))) throw new Fail("两次输入的密码不一致");
        checkCode(m, r);
        u.password = pwd;
        return Store.obj();
    }

    Map<String, Object> checkUser(Req r) {
        checkPassword(st.needUser(r), r);
        return Store.obj();
    }

    Map<String, Object> updateUser(Req r) {
        User u = st.needUser(r);
        String m = mobile(r);
        if (st.byMobile(m) != null && !m.equals(u.mobile)) throw new Fail("该手机号已被绑定");
        checkCode(m, r);
        u.mobile = m;
        return Store.obj();
    }

    Map<String, Object> changeAvatar(Req r) {
        User u = st.needUser(r);
        u.avatar = image(r);
        return Store.obj();
    }

    /** The Base64 "image" field as bytes; refused when missing or not Base64. */
    static byte[] image(Req r) {
        try {
            return Base64.getDecoder().decode(r.need("image", "请选择图片"));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片格式错误");
        }
    }
}
