/*
 * Robolectric tests for the shop screens. Each test opens an activity with helpers from
 * UvTestBase, waits on view state until the app's network answers arrive, and then reads the shown
 * TextViews. The "uv.api.url" system property picks the API the app talks to. The failure tests
 * point it where no usable reply comes, then set it back to server.apiUrl() before retrying. The
 * private helpers read a TextView from a view or from a freshly built list row, and scrollToEnd
 * drives a list to its last row.
 */
package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.ui.activity.BaiduMapActivity;
import cn.fenvonor.uv.ui.activity.ChainStoreListActivity;
import cn.fenvonor.uv.ui.activity.CommentListActivity;
import cn.fenvonor.uv.ui.activity.HomeActivity;
import cn.fenvonor.uv.ui.activity.MerchantDetailActivity;
import cn.fenvonor.uv.ui.activity.StoreDetailActivity;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shop tab, merchant detail, chain stores with their map, and the review list. */
public class ShopTest extends UvTestBase {

    @Test
    public void merchantListFiltersAndPages() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(1);
        ListView list = (ListView) home.findViewById(R.id.shop_listview);
        waitFor(() -> list.getCount() == 5); // 4 stores on sale + footer
        home.findViewById(R.id.uv_titlebar_radio_btn_shop_all).performClick();
        // With the all button the first page holds 6 rows, footer included. The first scrollToEnd
        // brings in one more row (7).
        waitFor(() -> list.getCount() == 6);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 7);
        scrollToEnd(list);
        // The wait is on the footer's text rather than the row count, since this second page
        // request is not expected to add a row.
        waitFor(() -> text(list, R.id.common_footer_text).equals("已显示全部内容"));

        pick(home.findViewById(R.id.filter_category), 2); // 娱乐: 204, 203 nearest first
        waitFor(() -> list.getCount() == 3 && row(list, 0, R.id.common_shop_name).equals("欢唱KTV"));
        assertEquals("4.7km", row(list, 0, R.id.common_merchant_distance));
        pick(home.findViewById(R.id.filter_order), 2); // 热度优先
        waitFor(() -> row(list, 0, R.id.common_shop_name).equals("星光影城"));
        pick(home.findViewById(R.id.filter_locate), 4); // 开福区
        // The filters stack: category and popularity order stay in force. The district leaves one
        // store plus the footer, so 欢唱KTV, second under popularity, is now first.
        waitFor(() -> list.getCount() == 2 && row(list, 0, R.id.common_shop_name).equals("欢唱KTV"));
    }

    /** A reply that is not JSON shows the error view; tapping it loads the lists again. */
    @Test
    public void failedLoadShowsErrorThenRetries() throws Exception {
        // Swapping "/?" for "/img/down?" keeps the test server but asks a path whose reply is not
        // JSON. It is set before open so the first load already uses it.
        System.setProperty("uv.api.url", server.apiUrl().replace("/?", "/img/down?"));
        HomeActivity home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(1);
        // In the MultiStateView stub this is the child tagged "error". It stays GONE until the
        // state is set to error.
        View error = ((MultiStateView) home.findViewById(R.id.msv_merchant_list)).getView(MultiStateView.VIEW_STATE_ERROR);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The good URL must be back before the click, or the retry would fail the same way.
        System.setProperty("uv.api.url", server.apiUrl());
        error.performClick();
        waitFor(() -> ((ListView) home.findViewById(R.id.shop_listview)).getCount() == 5);
    }

    @Test
    public void merchantDetailShowsStoreReviewAndCoupons() throws Exception {
        MerchantDetailActivity detail = open(MerchantDetailActivity.class, new Intent().putExtra("store_id", "201"));
        waitFor(() -> text(detail, R.id.merchant_detail_name).equals("湘味小馆"));
        assertEquals("匿名用户", text(detail, R.id.merchant_detail_latest_review_user));
        assertEquals("查看全部 2 条评论", text(detail, R.id.merchant_detail_review_nums));
        assertEquals(2, ((ListView) detail.findViewById(R.id.common_listview_list)).getCount());
        detail.findViewById(R.id.merchant_detail_telephone).performClick();
        // The telephone row opens a dialog listing numbers, and getLatestDialog finds it as the
        // most recently shown dialog.
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.number_list);
        // Position 0 with no row view chooses the first number. next() then yields the started
        // intent, whose data is a tel: URI.
        numbers.performItemClick(null, 0, 0);
        assertEquals("tel:0731-84110001", next().getDataString());
        detail.findViewById(R.id.merchant_detail_view_merchant_row).performClick();
        // Only the first line of the store text is compared.
        assertEquals("老长沙味道，二十年老店。", text(next(StoreDetailActivity.class), R.id.store_detail_text).split("\n")[0]);
    }

    @Test
    public void chainStoresAndTheirMap() throws Exception {
        ChainStoreListActivity stores = open(ChainStoreListActivity.class, new Intent().putExtra("coupon_id", "301"));
        waitFor(() -> text(stores, R.id.activity_chain_store_text).equals("2店通用"));
        ListView list = (ListView) stores.findViewById(R.id.activity_chain_store_list);
        assertEquals("距您 1.0km", row(list, 0, R.id.chain_store_list_item_distance));
        // Position 1 is the second store, and tapping it starts a screen with store_id 202.
        list.performItemClick(null, 1, 1);
        assertEquals("202", next().getStringExtra("store_id"));
        stores.findViewById(R.id.uv_titlebar_btn_right).performClick();
        Activity map = next(BaiduMapActivity.class);
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.baidu_map_view);
        // The stub MapView adds one TextView per marker, in order, so child 1 is the second
        // marker: a dot and the store title.
        assertEquals("● 湘味小馆(坡子街店)", ((TextView) mapView.getChildAt(1)).getText().toString());
    }

    @Test
    public void reviewListTabsAndPaging() throws Exception {
        CommentListActivity reviews = open(CommentListActivity.class, new Intent().putExtra("store_id", "201"));
        ListView list = (ListView) reviews.findViewById(R.id.comment_list_listview);
        // Both tabs' first pages are in before paging: each answer sets the one shared footer.
        reviews.findViewById(R.id.comment_list_pic).performClick();
        waitFor(() -> list.getCount() == 2);
        assertEquals("poorguy", row(list, 0, R.id.comment_user_name));
        reviews.findViewById(R.id.comment_list_all).performClick();
        // The all tab shows its two reviews plus the footer (3 rows), matching the count on its
        // label.
        waitFor(() -> list.getCount() == 3);
        assertEquals("评价(2)", text(reviews, R.id.comment_list_all));
        assertEquals("晒图(1)", text(reviews, R.id.comment_list_pic));
        assertEquals("3.5", text(reviews, R.id.comment_list_average_score));
        scrollToEnd(list);
        waitFor(() -> text(list, R.id.common_footer_text).equals("已显示全部内容"));
        // Paging at the end added no row, since both reviews were already on the first page.
        assertEquals(3, list.getCount());
    }

    /** Each tab shows its own empty or content state; a failed pull-to-refresh shows the error and ends. */
    @Test
    public void reviewTabStatesAndFailedRefresh() throws Exception {
        CommentListActivity reviews = open(CommentListActivity.class, new Intent().putExtra("coupon_id", "303"));
        MultiStateView states = (MultiStateView) reviews.findViewById(R.id.msv_comment_list);
        ListView list = (ListView) reviews.findViewById(R.id.comment_list_listview);
        waitFor(() -> text(reviews, R.id.comment_list_all).equals("评价(1)") && text(reviews, R.id.comment_list_pic).equals("晒图(0)"));
        reviews.findViewById(R.id.comment_list_pic).performClick();
        // Each tab shows its own state at once: the picture tab, with no reviews, shows the empty
        // child.
        assertEquals(View.VISIBLE, states.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility());
        reviews.findViewById(R.id.comment_list_all).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Points the API at port 1 on the loopback address instead of the test server, so the
        // refresh gets no reply from it.
        System.setProperty("uv.api.url", "http://127.0.0.1:1/?");
        PtrFrameLayout refresh = (PtrFrameLayout) reviews.findViewById(R.id.comment_list_ptr_frame);
        refresh.autoRefresh();
        // Both conditions are checked: the error view could show while the pull-to-refresh header
        // still counts as refreshing.
        waitFor(() -> states.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE && !refresh.isRefreshing());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row, so a position that is not on
        // screen can be read too.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static void scrollToEnd(ListView list) throws Exception {
        // Scrolling stops while the end is in view: a layout still due may move the list back.
        waitFor(() -> {
            // Each pass scrolls by one list height, and waitFor repeats it until the last position
            // is visible. With 7 rows, that is when getLastVisiblePosition() is 6.
            list.scrollListBy(list.getHeight());
            if (list.getLastVisiblePosition() + 1 != list.getCount()) {
                return false;
            }
            // Once the end is in view, the scroll listener taken from the list's Robolectric
            // shadow is told the scroll has gone idle.
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            return true;
        });
    }
}
