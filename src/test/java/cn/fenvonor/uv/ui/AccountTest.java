/*
 * Drives the account screens, the Mine tab of Home and the About screen under Robolectric against
 * the StubServer, checking both the views and the default shared preferences the app writes. Each
 * step types into fields by id, clicks, then waits for a visible change, because server answers
 * arrive on other threads; screens the app starts are taken in order from the application's
 * started-activity queue with next. SMS codes are read back from the server only after the send
 * button has started its countdown. FrameworkTabHost and its Spec are installed as shadows through
 * @Config.
 */
package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.fenvonor.uv.update.UpdateDialog;
import cn.fenvonor.uv.util.SPUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens, the Mine tab and About against the stand-in server. */
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
public class AccountTest extends UvTestBase {

    // Takes id and text in pairs; for example (R.id.a, "x", R.id.b, "y") fills two fields, each id
    // unboxed from Integer and each text cast to String.
    private static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    // Opens a private field of an app class; the About test uses it to reach the update dialog's
    // handler.
    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    // Reads the raw preferences map, so a missing key gives null rather than a default, and stored
    // values compare as boxed Integer or Boolean.
    private static Object sp(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(key);
    }

    // The countdown suffix on the button label shows the send request went through; only after
    // that is the server asked for the code it issued to this mobile.
    private static String smsCode(Activity a, int field, String mobile, int button) throws Exception {
        type(a, field, mobile);
        click(a, button);
        waitFor(() -> text(a, button).endsWith("秒后可重新发送"));
        return server.smsCode(mobile);
    }

    // Logs in through the real screen and proves it by the user_name it stored; waiting on
    // isFinishing covers the server round trip.
    private static void logIn(String account, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_account, account, R.id.login_password, password);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(account, sp("user_name"));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_btn);
        // An empty form is refused with a tip before any request is made; the expected tip keeps
        // its trailing space.
        assertEquals("账号不能为空 ", text(login, R.id.login_account_tips));

        click(login, R.id.login_register);
        RegisterActivity reg = next(RegisterActivity.class);
        // The smsCode argument is evaluated before type runs, so the code exists before the code
        // field is filled.
        type(reg, R.id.register_sms_code, smsCode(reg, R.id.register_mobile, "13700137000", R.id.register_get_sms_code));
        type(reg, R.id.register_account, "newbie", R.id.register_create_pwd, "654321", R.id.register_confirm_pwd, "654321");
        click(reg, R.id.register);
        waitFor(reg::isFinishing);
        // Finishing registration must also close the login screen that opened it.
        assertTrue(login.isFinishing());
        logIn("newbie", "654321");
    }

    @Test
    public void homeLogsInWithStoredAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stored credentials with auto-login on make Home log in by itself when it is created.
        SPUtils.put(app, "is_auto_login", true);
        SPUtils.put(app, "account", "tester");
        SPUtils.put(app, "password", "123456");
        open(HomeActivity.class);
        waitFor(() -> Integer.valueOf(500).equals(sp("bei_ke")));
        assertEquals(1001, sp("user_id"));

        // With a wrong stored password the automatic login must fail, and password, user_id and
        // is_auto_login are all expected to be removed, with the error toast shown.
        SPUtils.put(app, "password", "wrong1");
        open(HomeActivity.class);
        waitFor(() -> sp("password") == null);
        assertEquals(null, sp("user_id"));
        assertEquals(null, sp("is_auto_login"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // Without auto-login the identity lasts while Home does, a recreated Home included.
        login("lily");
        // recreate() destroys and rebuilds Home; user_id must survive that rebuild.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().recreate();
        assertEquals(1003, sp("user_id"));
        home.get().finish();
        // finish() comes first so this destroy is a real exit rather than a rebuild, and only then
        // is user_id expected to be cleared.
        home.pause().stop().destroy();
        assertEquals(null, sp("user_id"));
    }

    @Test
    public void resetThenChangePassword() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.forget_password_sms_code,
                smsCode(forget, R.id.forget_password_mobile, "13900139000", R.id.forget_password_get_sms_code));
        type(forget, R.id.forget_password_new_pwd, "111111", R.id.forget_password_confirm_pwd, "111111");
        click(forget, R.id.forget_password_send);
        waitFor(forget::isFinishing);

        // login() writes only user_id 1002 and user_name; the password written by the change
        // screen is checked in preferences afterwards.
        login("poorguy");
        ChangePwdActivity change = open(ChangePwdActivity.class);
        type(change, R.id.change_password_current_pwd, "111111", R.id.change_password_new_pwd, "222222",
                R.id.change_password_confirm_pwd, "222222");
        click(change, R.id.change_password_confirmed);
        waitFor(change::isFinishing);
        // The new password is kept in preferences, and logIn then proves the server accepts it.
        assertEquals("222222", sp("password"));
        logIn("poorguy", "222222");
    }

    // Native graphics give bitmaps real pixels, which the avatar check reads back.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsUserNewAvatarAndMobile() throws Exception {
        login("lily");
        MineInfosActivity info = open(MineInfosActivity.class);
        // The mobile value fills in from the profile request, so waiting on it means the profile
        // has arrived.
        waitFor(() -> text(info, R.id.mine_info_moblie_value).equals("15800158000"));
        assertEquals("lily", text(info, R.id.mine_info_nick_name_value));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picked = new File(pictures, "me.png");
        // Two 16-byte files give the picker more than one entry, so pickPhotos has to match by
        // name.
        Files.write(picked.toPath(), new byte[16]);
        Files.write(new File(pictures, "other.png").toPath(), new byte[16]);
        click(info, R.id.mine_info_avatar_layout);
        pickPhotos(info, "me.png");
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The picked file is passed straight to a crop screen as its data URI.
        assertEquals(Uri.fromFile(picked), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // A 250x250 red bitmap is returned as the crop result's "data" extra, which the screen
        // then uploads.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Built from the check URL's host by swapping update.json for avatar/1003, 1003 being the
        // id login() stores for this user.
        URL avatar = new URL(server.checkUrl().replace("update.json", "avatar/1003"));
        // Polls the server until it serves a JPEG for this user, meaning the upload is complete.
        waitFor(() -> "image/jpeg".equals(avatar.openConnection().getContentType()));
        // A freshly opened profile screen loads the avatar anew; the image view is the first child
        // of the avatar container.
        ImageView shown = (ImageView) ((ViewGroup) open(MineInfosActivity.class).findViewById(R.id.mine_info_avatar)).getChildAt(0);
        // Masking with 0xf0f0f0 keeps only the high nibble of each channel, so JPEG noise around
        // pure red still yields 0xf00000 at the centre pixel (125,125).
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && (((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(125, 125) & 0xf0f0f0) == 0xf00000);

        // Changing the mobile takes two screens: a password check, then the new number with its
        // SMS code.
        click(info, R.id.mine_info_mobile_layout);
        ChangeBindMobilePwdActivity check = next(ChangeBindMobilePwdActivity.class);
        type(check, R.id.change_bind_mobile_password, "abcdef");
        click(check, R.id.change_bind_mobile_pwd_submit);
        waitFor(check::isFinishing);
        ChangeBindMobileActivity bind = next(ChangeBindMobileActivity.class);
        type(bind, R.id.change_bind_mobile_sms_code,
                smsCode(bind, R.id.change_bind_mobile_new_mobile, "15900159000", R.id.change_bind_mobile_get_sms_code));
        click(bind, R.id.change_bind_mobile_submit);
        waitFor(bind::isFinishing);
        // The profile screen left open underneath shows the new number without being reopened.
        assertEquals("15900159000", text(info, R.id.mine_info_moblie_value));
    }

    /** Taps a Mine row while logged out and logs in on the screen it opens, Home stopped below it. */
    private static void logInFromMine(ActivityController<HomeActivity> home, String account, String password) throws Exception {
        click(home.get(), R.id.mine_collect_layout);
        // Home is paused and stopped as it would be under the login screen, so restart().resume()
        // below runs its return path.
        home.pause().stop();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_account, account, R.id.login_password, password);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        home.restart().resume();
    }

    @Test
    public void mineTabBalancesRowsCacheAndLogout() throws Exception {
        // Latest version 1 is the one the About test treats as already current, so no update is
        // offered here.
        server.setLatestVersion(1, "1.0");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        logInFromMine(controller, "tester", "123456");
        // Both values are waited for together so the score check below reads settled data.
        waitFor(() -> text(home, R.id.mine_paper_num).equals("3") && text(home, R.id.mine_you_bi_value).equals("20"));
        assertEquals("500", text(home, R.id.mine_score_value));
        click(home, R.id.mine_collect_layout);
        // Once logged in, the same row opens a web page rather than the login screen; its url
        // extra is checked.
        assertEquals("http://member.example/html/u-dep/index.html#/user/favor", next().getStringExtra("url"));
        // A 2 KB file in the cache directory gives the clean-cache row something to delete.
        File cached = new File(home.getCacheDir(), "page");
        Files.write(cached.toPath(), new byte[2048]);
        click(home, R.id.clean_cache_layout);
        assertFalse(cached.exists());

        // Advances the main looper's clock six seconds so that tasks posted with delays up to then
        // run before the logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(home, R.id.logout);
        // Logout asks for confirmation in a dialog; only its confirm button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_button_confirm).performClick();
        waitFor(() -> text(home, R.id.mine_account_name).equals("未登录"));
        assertEquals("0", text(home, R.id.mine_score_value));
        // After logout the package count is hidden and the score reads 0, while is_auto_login is
        // stored as false rather than removed.
        assertEquals(View.GONE, home.findViewById(R.id.mine_paper_num).getVisibility());
        assertEquals(false, sp("is_auto_login"));
        // A second user on the same Home must replace the first user's counts, with the package
        // count visible again.
        logInFromMine(controller, "lily", "abcdef");
        waitFor(() -> text(home, R.id.mine_paper_num).equals("1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_paper_num).getVisibility());
    }

    @Test
    public void aboutFindsAndDownloadsNewVersion() throws Exception {
        // Version 2 on the server is newer than the app's 1.0, so a check finds an update.
        server.setLatestVersion(2, "1.1");
        // Left before the answer comes: nothing shows on the finished screen.
        AboutUvActivity left = open(AboutUvActivity.class);
        click(left, R.id.check_version);
        click(left, R.id.uv_titlebar_btn_left);
        // Reaches, through two private fields, the handler of the update dialog this screen made,
        // to see when the check's answer is queued.
        Handler answer = (Handler) field(UpdateDialog.class, "mHandler").get(field(AboutUvActivity.class, "mUpdateDialog").get(left));
        // Polls up to 500 times 10 ms on the real clock without running the looper, so the answer
        // is queued but not yet handled.
        for (int i = 0; i < 500 && !answer.hasMessages(0); i++) Thread.sleep(10);
        assertTrue(answer.hasMessages(0));
        // Handling the queued answer after the screen has finished must show no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        AboutUvActivity about = open(AboutUvActivity.class);
        assertEquals("有味：1.0", text(about, R.id.about_uv_text));
        click(about, R.id.check_version);
        // On a screen that stays open, the same check shows the update dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_button_update).performClick();
        Intent[] install = new Intent[1];
        // The lambda stores each polled intent in a one-element array, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points at the file the download wrote; its bytes must equal what the
        // server serves for version 1.1, build 2.
        assertEquals("UV stand-in package 1.1 (2)\n", new String(Files.readAllBytes(Paths.get(install[0].getData().getPath()))));

        // Setting latest back to 1 makes the next check report that the app is current.
        server.setLatestVersion(1, "1.0");
        click(about, R.id.check_version);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
