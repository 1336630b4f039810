/*
 * Tests Home's package tab for a user stored by login(): the tabs by coupon state, the QR code
 * screen, sending a bonus, paging after a logout and a new login, and writing a review with
 * uploaded pictures. openPackage must run first in each test, since it sets the home and list
 * fields the other helpers read. ids turns the list's data rows into a space-separated id string
 * that each wait compares against, and the expected dates are computed from the current clock so
 * they match what the screens format.
 */
package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.ui.activity.CommentActivity;
import cn.fenvonor.uv.ui.activity.CouponPackageQrcodeActivity;
import cn.fenvonor.uv.ui.activity.HomeActivity;
import cn.fenvonor.uv.ui.activity.LoginActivity;
import cn.fenvonor.uv.ui.activity.SendBonusActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The package tab, a coupon's QR code, sending a bonus and writing a review, as the tester. */
public class PackageTest extends UvTestBase {

    /**
     * Set by openPackage; list is assigned inside its wait because the package list view only
     * exists once the tab switch has built it.
     */
    private HomeActivity home;
    private ListView list;

    /** Switches the home screen to the package tab, as its bottom-bar tab does, and waits for the useable coupons. */
    private void openPackage() throws Exception {
        login("tester");
        home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(2);
        // The assignment inside the condition re-reads the view on each poll until it exists and
        // lists only coupon 501.
        waitFor(() -> (list = home.findViewById(R.id.package_list_listview)) != null && ids(list).equals("501"));
    }

    /**
     * Footer rows are left out; for example items 503 and 502 plus a footer give "503 502", the
     * leading space trimmed at the end.
     */
    private static String ids(ListView list) {
        String s = "";
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) s += " " + list.getItemIdAtPosition(i);
        return s.trim();
    }

    /**
     * Taps a state tab and waits until the list shows exactly these ids.
     */
    private void tab(int id, String expected) throws Exception {
        home.findViewById(id).performClick();
        waitFor(() -> ids(list).equals(expected));
    }

    /**
     * 86400000L is the milliseconds in a day, and its long type keeps offset times it from int
     * overflow; for example -3 gives the date three days ago as month and day.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void qrCodeScreenShowsTheCode() throws Exception {
        openPackage();
        // Row 0 with item id 501, the one coupon in the useable tab.
        list.performItemClick(null, 0, 501);
        CouponPackageQrcodeActivity qr = next(CouponPackageQrcodeActivity.class);
        TextView password = qr.findViewById(R.id.common_qrcode_password);
        waitFor(() -> password.length() > 0);
        // The code is shown in groups of four digits.
        assertEquals("1234 5678 9012", password.getText().toString());
        // The QR image is the first child of its container and must have a drawable.
        assertNotNull(((ImageView) ((ViewGroup) qr.findViewById(R.id.common_qrcode_qrcode_image)).getChildAt(0)).getDrawable());
    }

    @Test
    public void sendBonusListsReviewedCouponsWithTheirDates() throws Exception {
        openPackage();
        home.findViewById(R.id.btn_send_gift).performClick();
        SendBonusActivity send = next(SendBonusActivity.class);
        ListView bonus = send.findViewById(R.id.activity_send_bonus_list);
        waitFor(() -> ids(bonus).equals("307"));
        // Row 0 is built straight from the adapter rather than taken from the laid-out list.
        View row = bonus.getAdapter().getView(0, null, bonus);
        // Expected: three days ago for the review and four days ahead for the share deadline.
        assertEquals(day(-3) + " 评价送红包", ((TextView) row.findViewById(R.id.activity_send_bonus_list_time)).getText().toString());
        assertEquals(day(4) + "之前分享有效", ((TextView) row.findViewById(R.id.activity_send_bonus_list_validate_time)).getText().toString());
    }

    /** A tab paged to its end, then a logout and a login: the new user's tab has further pages to ask for again. */
    @Test
    public void pagingStartsAgainAfterLogoutAndLogin() throws Exception {
        openPackage();
        // Adapter position 1 is the footer, just after the single data row; its text view is kept
        // to watch across the logout and login.
        TextView footer = list.getAdapter().getView(1, null, list).findViewById(R.id.common_footer_text);
        // Once the footer is on screen, reporting an idle scroll is what makes the list ask for
        // the next page.
        waitFor(() -> list.getLastVisiblePosition() == 1);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // This user has no further pages.
        waitFor(() -> footer.getText().toString().equals("已显示全部内容"));
        TabHost tabs = home.findViewById(R.id.tabHost);
        // Tab 4 holds the logout button.
        tabs.setCurrentTab(4);
        home.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_button_confirm).performClick();
        waitFor(() -> ((TextView) home.findViewById(R.id.mine_account_name)).getText().toString().equals("未登录"));
        tabs.setCurrentTab(2);
        // While logged out, the package tab shows a layout that opens the login screen.
        home.findViewById(R.id.package_not_login_layout).performClick();
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_account)).setText("tester");
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ids(list).equals("501"));
        // The empty footer text shows the paging state was reset on the new login instead of
        // staying marked as finished.
        assertEquals("", footer.getText().toString());
    }

    /** Each tab lists the coupons in its state; a review moves one from "to review" to "reviewed". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsListCouponsByStateAndAReviewMovesOne() throws Exception {
        openPackage();
        // The out-of-date tab lists only 505.
        tab(R.id.radio_btn_out_of_date, "505");
        TextView bonus = home.findViewById(R.id.package_bonus_num);
        // Non-breaking spaces in the label become plain spaces before comparing.
        waitFor(() -> bonus.getText().toString().replace('\u00a0', ' ').equals("我有 1 个红包  500 个贝壳"));
        tab(R.id.radio_btn_before_comment, "503 502");
        // Row 0 of the to-review tab is 503; its button opens the review screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_item_button).performClick();
        CommentActivity comment = next(CommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.comment_rating_bar)).setRating(4);
        EditText text = comment.findViewById(R.id.comment_text);
        text.setText("不错");
        comment.findViewById(R.id.uv_titlebar_btn_right).performClick();
        // A two-character review is refused by a toast.
        assertEquals("评论最少5个字哦", ShadowToast.getTextOfLatestToast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        String[] names = {"blue.png", "green.png", "red.png"};
        Color[] colors = {Color.BLUE, Color.GREEN, Color.RED};
        for (int i = 0; i < names.length; i++) {
            // Solid 8x8 PNGs in blue, green and red, so each upload can be checked by colour.
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(colors[i]);
            g.fillRect(0, 0, 8, 8);
            ImageIO.write(image, "png", new File(pictures, names[i]));
        }
        // An upload that gets no reply unlocks picking again.
        System.setProperty("uv.api.url", "http://127.0.0.1:1/?");
        comment.findViewById(R.id.comment_add_pic).performClick();
        pickPhotos(comment, "green.png");
        // Keeps tapping add-picture until a picker is started again, which happens only once the
        // failed upload has unlocked picking.
        waitFor(() -> {
            comment.findViewById(R.id.comment_add_pic).performClick();
            return shadowOf(comment).peekNextStartedActivity() != null;
        });
        // Restores the API URL before the uploads that must succeed.
        System.setProperty("uv.api.url", server.apiUrl());
        pickPhotos(comment, "red.png", "blue.png");
        TextView count = comment.findViewById(R.id.comment_image_num);
        // Two pictures counted out of a limit of nine.
        waitFor(() -> count.getText().toString().equals("2/9"));
        String upload = server.checkUrl().replace("update.json", "upload/");
        // Uploads are numbered as sent: 1.jpg blue and 2.jpg red, though red was named first;
        // masking to the high nibble absorbs JPEG colour shifts.
        assertEquals(0x0000f0, ImageIO.read(new URL(upload + "1.jpg")).getRGB(4, 4) & 0xf0f0f0);
        assertEquals(0xf00000, ImageIO.read(new URL(upload + "2.jpg")).getRGB(4, 4) & 0xf0f0f0);
        text.setText("包厢干净，音响很好");
        comment.findViewById(R.id.uv_titlebar_btn_right).performClick();
        TextView done = comment.findViewById(R.id.review_success_scores_num);
        waitFor(() -> done.length() > 0);
        // The review earns 5 points, so the balance label further down must move from 500 to 505.
        assertEquals("评价成功，您获得 5 贝壳。", done.getText().toString());
        // The reviewed tab now lists 504 and 503.
        tab(R.id.radio_btn_after_comment, "504 503");
        waitFor(() -> bonus.getText().toString().replace('\u00a0', ' ').endsWith(" 505 个贝壳"));
    }
}
