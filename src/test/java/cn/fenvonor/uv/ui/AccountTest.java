package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.fenvonor.uv.FrameworkTabHost;
import cn.fenvonor.uv.R;
import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.ui.activity.AboutUvActivity;
import cn.fenvonor.uv.ui.activity.ChangeBindMobileActivity;
import cn.fenvonor.uv.ui.activity.ChangeBindMobilePwdActivity;
import cn.fenvonor.uv.ui.activity.ChangePwdActivity;
import cn.fenvonor.uv.ui.activity.ForgetPwdActivity;
import cn.fenvonor.uv.ui.activity.HomeActivity;
import cn.fenvonor.uv.ui.activity.LoginActivity;
import cn.fenvonor.uv.ui.activity.MineInfosActivity;
import cn.fenvonor.uv.ui.activity.RegisterActivity;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.util.SPUtils;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, passwords, mobile, profile, the Mine tab and About, against the stand-in server. */
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
public class AccountTest extends UvTestBase {

    private static String text(Object from, int id) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(Object from, int id) {
        (from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id)).performClick();
    }

    private static Object sp(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(key);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Asks for the SMS code on the screen and returns the code the server sent. */
    private static String smsCode(Activity a, int button, String mobile) throws Exception {
        click(a, button);
        waitFor(() -> text(a, button).endsWith("秒后可重新发送"));
        return server.smsCode(mobile);
    }

    private static void logIn(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(account, sp("user_name"));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn);
        assertEquals("账号不能为空 ", text(login, R.id.login_account_tips));
        type(login, R.id.login_account, "x");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_btn);
        assertEquals("账号格式不正确 ", text(login, R.id.login_account_tips));

        click(login, R.id.login_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.register_mobile, "1370013700");
        click(reg, R.id.register);
        assertEquals("手机号格式不正确 ", text(reg, R.id.register_mobile_tips));
        type(reg, R.id.register_mobile, "13700137000");
        type(reg, R.id.register_sms_code, smsCode(reg, R.id.register_get_sms_code, "13700137000"));
        type(reg, R.id.register_account, "newbie");
        type(reg, R.id.register_create_pwd, "654321");
        type(reg, R.id.register_confirm_pwd, "654321");
        click(reg, R.id.register);
        waitFor(reg::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("654321", sp("password"));

        logIn("newbie", "654321");
        assertEquals(true, sp("is_auto_login"));
    }

    @Test
    public void homeLogsInWithStoredAccount() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_auto_login", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "account", "tester");
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> Integer.valueOf(500).equals(sp("bei_ke")));
        assertEquals(1001, sp("user_id"));
    }

    @Test
    public void resetThenChangePassword() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.forget_password_mobile, "13900139000");
        type(forget, R.id.forget_password_sms_code, smsCode(forget, R.id.forget_password_get_sms_code, "13900139000"));
        type(forget, R.id.forget_password_new_pwd, "111111");
        type(forget, R.id.forget_password_confirm_pwd, "111112");
        click(forget, R.id.forget_password_send);
        assertEquals("两次输入的密码不一致", text(forget, R.id.forget_password_confirm_pwd_tips));
        type(forget, R.id.forget_password_confirm_pwd, "111111");
        click(forget, R.id.forget_password_send);
        waitFor(forget::isFinishing);

        logIn("poorguy", "111111");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertEquals("poorguy", text(change, R.id.change_password_account));
        type(change, R.id.change_password_current_pwd, "111111");
        type(change, R.id.change_password_new_pwd, "222222");
        type(change, R.id.change_password_confirm_pwd, "222222");
        click(change, R.id.change_password_confirmed);
        waitFor(change::isFinishing);
        assertEquals("222222", sp("password"));
        logIn("poorguy", "222222");
    }

    @Test
    public void profileShowsUserTakesNewAvatarAndMobile() throws Exception {
        login("lily");
        MineInfosActivity info = Robolectric.buildActivity(MineInfosActivity.class).setup().get();
        waitFor(() -> text(info, R.id.mine_info_moblie_value).equals("15800158000"));
        assertEquals("lily", text(info, R.id.mine_info_nick_name_value));

        click(info, R.id.mine_info_avatar_layout);
        Intent picker = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList("/sdcard/a.jpg"))));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        URL avatar = new URL(server.checkUrl().replace("update.json", "avatar/1003"));
        waitFor(() -> "image/jpeg".equals(avatar.openConnection().getContentType()));

        click(info, R.id.mine_info_mobile_layout);
        ChangeBindMobilePwdActivity check = next(info, ChangeBindMobilePwdActivity.class);
        type(check, R.id.change_bind_mobile_password, "abcdef");
        click(check, R.id.change_bind_mobile_pwd_submit);
        waitFor(check::isFinishing);
        ChangeBindMobileActivity bind = next(check, ChangeBindMobileActivity.class);
        type(bind, R.id.change_bind_mobile_new_mobile, "15900159000");
        type(bind, R.id.change_bind_mobile_sms_code, smsCode(bind, R.id.change_bind_mobile_get_sms_code, "15900159000"));
        click(bind, R.id.change_bind_mobile_submit);
        waitFor(bind::isFinishing);
        assertEquals("15900159000", text(info, R.id.mine_info_moblie_value));
    }

    @Test
    public void mineTabShowsBalancesAndBadgeThenLogsOut() throws Exception {
        server.setLatestVersion(1, "1.0");
        login("tester");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        waitFor(() -> home.findViewById(R.id.mine_paper_num).getVisibility() == View.VISIBLE);
        assertEquals("3", text(home, R.id.mine_paper_num));
        waitFor(() -> text(home, R.id.mine_you_bi_value).equals("20"));
        assertEquals("500", text(home, R.id.mine_score_value));
        assertEquals("tester", text(home, R.id.mine_account_name));
        click(home, R.id.mine_collect_layout);
        assertEquals("http://member.example/html/u-dep/index.html#/user/favor",
                next(home, WebViewActivity.class).getIntent().getStringExtra("url"));

        click(home, R.id.logout);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_prompt_button_confirm);
        waitFor(() -> text(home, R.id.mine_account_name).equals("未登录"));
        assertEquals("0", text(home, R.id.mine_score_value));
        assertEquals(false, sp("is_auto_login"));
        click(home, R.id.mine_collect_layout);
        next(home, LoginActivity.class);
    }

    @Test
    public void aboutFindsNewVersionAndDownloadsIt() throws Exception {
        server.setLatestVersion(2, "1.1");
        AboutUvActivity about = Robolectric.buildActivity(AboutUvActivity.class).setup().get();
        assertEquals("有味：1.0", text(about, R.id.about_uv_text));
        click(about, R.id.check_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化卡券列表", text(dialog, R.id.dialog_update_log));
        click(dialog, R.id.dialog_update_button_update);
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        String apk = new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8");
        assertEquals("UV stand-in package 1.1 (2)\n", apk);

        server.setLatestVersion(1, "1.0");
        click(about, R.id.check_version);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
