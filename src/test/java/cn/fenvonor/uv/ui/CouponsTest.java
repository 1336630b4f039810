/*
 * Checks the coupon screens against the StubServer: Home's banner, adverts and hot list, paging
 * and filtering of the coupon list, the detail and image-text pages, claiming and exchanging, and
 * the comment image pager. Each test opens a screen, waits until its server data shows in a view,
 * then clicks and reads either the started intent or the outcome in views, toasts and dialogs.
 * Balances and exchange results depend on which seeded user login() stores.
 */
package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.event.CouponListLoadMoreEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.RequestAccount;
import cn.fenvonor.uv.ui.activity.CommentListActivity;
import cn.fenvonor.uv.ui.activity.CouponDetailActivity;
import cn.fenvonor.uv.ui.activity.CouponListActivity;
import cn.fenvonor.uv.ui.activity.HomeActivity;
import cn.fenvonor.uv.ui.activity.ImageAndTextDetailActivity;
import cn.fenvonor.uv.ui.activity.ImagePageActivity;
import cn.fenvonor.uv.util.SPUtils;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponsTest extends UvTestBase {

    /**
     * Returns only once the exchange button has a label, which the tests take as the detail having
     * loaded.
     */
    private static CouponDetailActivity detail(String id) throws Exception {
        final CouponDetailActivity a = open(CouponDetailActivity.class, new Intent().putExtra("coupon_id", id));
        waitFor(() -> text(a, R.id.coupon_detail_exchange_button).length() > 0);
        return a;
    }

    /**
     * Exchange needs two taps: the button, then the confirm button in the dialog it opens.
     */
    private static void confirmExchange(Activity a) {
        a.findViewById(R.id.coupon_detail_exchange_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exchange_confirm).performClick();
    }

    @Test
    public void homeShowsBannerAdvertsAndHotCoupons() throws Exception {
        final HomeActivity home = open(HomeActivity.class);
        final ListView hot = (ListView) home.findViewById(R.id.home_hot_coupons_listview);
        final RecyclerView ads = (RecyclerView) ((ViewGroup) home.findViewById(R.id.home_advertisement_layout)).getChildAt(0);
        final SliderLayout banner = (SliderLayout) home.findViewById(R.id.slider);
        // Waits until the hot list, the adverts and the banner have all filled, since each loads
        // on its own; the counts are those expected from the server's seeded coupons.
        waitFor(() -> hot.getCount() == 2 + 4 + 1 && ads.getChildCount() == 3 && banner.getCurrentSlider() != null);
        assertTrue(banner.getCurrentSlider().getUrl().contains("/img/banner"));

        ads.getChildAt(0).performClick();
        // Advert cards open a web page whose url extra ends in the coupon's page, while hot-list
        // rows open the detail screen by coupon_id.
        assertTrue(next().getStringExtra("url").endsWith("/coupon/308.html"));
        // Position 2 is clicked with its own item id, as a real tap would pass it.
        hot.performItemClick(null, 2, hot.getItemIdAtPosition(2));
        assertEquals("303", next().getStringExtra("coupon_id"));
    }

    @Test
    public void listPagesAndFilters() throws Exception {
        final CouponListActivity a = open(CouponListActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.coupon_list_listview);
        // First page: five coupons plus one more row for the footer whose text is checked below.
        waitFor(() -> list.getCount() == 5 + 1);
        // Each load-more event on the bus asks for the next page; the first adds two rows, the
        // second finds no more and the footer says so.
        EventCenter.getInstance().post(new CouponListLoadMoreEvent());
        waitFor(() -> list.getCount() == 7 + 1);
        EventCenter.getInstance().post(new CouponListLoadMoreEvent());
        waitFor(() -> text(a, R.id.common_footer_text).equals("已显示全部内容"));

        // Picks the third category option; the label changes at once, the list only after it
        // reloads.
        pick(a.findViewById(R.id.filter_category), 2);
        assertEquals("娱乐", text(a, R.id.category_text));
        waitFor(() -> list.getCount() == 4 + 1);
    }

    @Test
    public void detailShowsCouponStoresAndImageTextPage() throws Exception {
        CouponDetailActivity a = detail("301");
        assertEquals("湘味小馆8.5折券", text(a, R.id.coupon_detail_name));
        assertEquals("8.5", text(a, R.id.coupon_detail_discount_amount));
        assertEquals("消费立享", text(a, R.id.coupon_detail_discount_limit));
        assertEquals("湘味小馆", text(a, R.id.coupon_detail_store_name));
        assertEquals("查看全部 2 家分店", text(a, R.id.coupon_detail_chain_store_num));
        assertEquals("免费领取", text(a, R.id.coupon_detail_exchange_button));
        // Coupon 304 is expected to show as fully claimed.
        assertEquals("已领完", text(detail("304"), R.id.coupon_detail_exchange_button));

        a.findViewById(R.id.coupon_detail_coupon_note_row).performClick();
        ImageAndTextDetailActivity page = next(ImageAndTextDetailActivity.class);
        assertEquals("8.5", text(page, R.id.text_and_pic_detail_discount_amount));

        // With a user logged in, opening Home and posting RequestAccount refreshes the balance
        // into preferences as bei_ke 80.
        login("lily");
        open(HomeActivity.class);
        EventCenter.getInstance().post(new RequestAccount());
        // SPUtils.get returns the default 0 until the refresh stores 80.
        waitFor(() -> Integer.valueOf(80).equals(SPUtils.get(a, "bei_ke", 0)));
        // The image-text page reached from the detail must show that same balance in its exchange
        // dialog.
        detail("302").findViewById(R.id.coupon_detail_coupon_note_row).performClick();
        page = next(ImageAndTextDetailActivity.class);
        page.findViewById(R.id.text_and_pic_detail_exchange_button).performClick();
        assertEquals("80 贝壳", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exchange_my_point)).getText().toString());
    }

    @Test
    public void claimFreeAndExchangePaidCoupon() throws Exception {
        login("tester");
        // Coupon 308 is free, so a single tap claims it with no confirm dialog.
        final CouponDetailActivity free = detail("308");
        free.findViewById(R.id.coupon_detail_exchange_button).performClick();
        waitFor(() -> text(free, R.id.coupon_detail_exchange_button).equals("已领取"));

        final CouponDetailActivity paid = detail("302");
        assertEquals("贝壳兑换", text(paid, R.id.coupon_detail_exchange_button));
        confirmExchange(paid);
        waitFor(() -> text(paid, R.id.coupon_detail_exchange_button).equals("已领取"));
        // A successful exchange opens a redirect dialog whose left button closes both detail
        // screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_redirect_button_left).performClick();
        assertTrue(paid.isFinishing() && free.isFinishing());
    }

    @Test
    public void exchangeRefusedWhenPointsAreShort() throws Exception {
        login("poorguy");
        CouponDetailActivity a = detail("302");
        confirmExchange(a);
        // Waits for any toast, then checks its text, which names the 50 required.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("贝壳不足，兑换需要50贝壳", ShadowToast.getTextOfLatestToast());
        assertEquals("贝壳兑换", text(a, R.id.coupon_detail_exchange_button));
    }

    @Test
    public void imagePagerOpensOnTheTappedPicture() throws Exception {
        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("coupon_id", "307"));
        final ListView list = (ListView) comments.findViewById(R.id.comment_list_listview);
        // More than one child means the first comment row is laid out, so its image can be tapped.
        waitFor(() -> list.getChildCount() > 1);
        // comment_img_1 is the second picture, so the pager must open on index 1 with the counter
        // at 2/2.
        list.getChildAt(0).findViewById(R.id.comment_img_1).performClick();

        ImagePageActivity pager = next(ImagePageActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("2/2", text(pager, R.id.view_page_nums));
        ((ViewPager) pager.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        // Tapping the current page closes the pager.
        assertTrue(pager.isFinishing());
    }
}
