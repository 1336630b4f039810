package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.fenvonor.uv.ui.activity.SendBonusActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The package tab, a coupon's QR code, sending a bonus and writing a review, as the tester. */
public class PackageTest extends UvTestBase {

    private HomeActivity home;
    private ListView list;

    /** Switches the home screen to the package tab, as its bottom-bar tab does, and waits for the useable coupons. */
    private void openPackage() throws Exception {
        login("tester");
        home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(2);
        waitFor(() -> (list = home.findViewById(R.id.package_list_listview)) != null && ids(list).equals("501"));
    }

    private static String ids(ListView list) {
        String s = "";
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) s += " " + list.getItemIdAtPosition(i);
        return s.trim();
    }

    private void tab(int id, String expected) throws Exception {
        home.findViewById(id).performClick();
        waitFor(() -> ids(list).equals(expected));
    }

    private static String day(int offset) {
        return new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void qrCodeScreenShowsTheCode() throws Exception {
        openPackage();
        list.performItemClick(null, 0, 501);
        CouponPackageQrcodeActivity qr = next(CouponPackageQrcodeActivity.class);
        TextView password = qr.findViewById(R.id.common_qrcode_password);
        waitFor(() -> password.length() > 0);
        assertEquals("1234 5678 9012", password.getText().toString());
        assertNotNull(((ImageView) ((ViewGroup) qr.findViewById(R.id.common_qrcode_qrcode_image)).getChildAt(0)).getDrawable());
    }

    @Test
    public void sendBonusListsReviewedCouponsWithTheirDates() throws Exception {
        openPackage();
        home.findViewById(R.id.btn_send_gift).performClick();
        SendBonusActivity send = next(SendBonusActivity.class);
        ListView bonus = send.findViewById(R.id.activity_send_bonus_list);
        waitFor(() -> ids(bonus).equals("307"));
        View row = bonus.getAdapter().getView(0, null, bonus);
        assertEquals(day(-3) + " 评价送红包", ((TextView) row.findViewById(R.id.activity_send_bonus_list_time)).getText().toString());
        assertEquals(day(4) + "之前分享有效", ((TextView) row.findViewById(R.id.activity_send_bonus_list_validate_time)).getText().toString());
    }

    /** Each tab lists the coupons in its state; a review moves one from "to review" to "reviewed". */
    @Test
    public void tabsListCouponsByStateAndAReviewMovesOne() throws Exception {
        openPackage();
        tab(R.id.radio_btn_out_of_date, "505");
        TextView bonus = home.findViewById(R.id.package_bonus_num);
        waitFor(() -> bonus.getText().toString().replace('\u00a0', ' ').equals("我有 1 个红包  500 个贝壳"));
        tab(R.id.radio_btn_before_comment, "503 502");
        list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_item_button).performClick();
        CommentActivity comment = next(CommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.comment_rating_bar)).setRating(4);
        EditText text = comment.findViewById(R.id.comment_text);
        text.setText("不错");
        comment.findViewById(R.id.uv_titlebar_btn_right).performClick();
        assertEquals("评论最少5个字哦", ShadowToast.getTextOfLatestToast());

        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        comment.findViewById(R.id.comment_add_pic).performClick();
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(png.getPath()))));
        TextView count = comment.findViewById(R.id.comment_image_num);
        waitFor(() -> count.getText().toString().equals("1/9"));
        text.setText("包厢干净，音响很好");
        comment.findViewById(R.id.uv_titlebar_btn_right).performClick();
        TextView done = comment.findViewById(R.id.review_success_scores_num);
        waitFor(() -> done.length() > 0);
        tab(R.id.radio_btn_after_comment, "504 503");
    }
}
