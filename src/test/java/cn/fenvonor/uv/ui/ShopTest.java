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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shop tab, merchant detail, chain stores with their map, and the review list. */
public class ShopTest extends UvTestBase {

    @Test
    public void merchantListFiltersAndPages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(1);
        ListView list = (ListView) home.findViewById(R.id.shop_listview);
        waitFor(() -> list.getCount() == 5); // 4 stores on sale + footer
        home.findViewById(R.id.uv_titlebar_radio_btn_shop_all).performClick();
        waitFor(() -> list.getCount() == 6);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 7);
        scrollToEnd(list);
        waitFor(() -> text(list, R.id.common_footer_text).equals("已显示全部内容"));

        pick(home.findViewById(R.id.filter_category), 2); // 娱乐: 204, 203 nearest first
        waitFor(() -> list.getCount() == 3 && row(list, 0, R.id.common_shop_name).equals("欢唱KTV"));
        assertEquals("4.7km", row(list, 0, R.id.common_merchant_distance));
        pick(home.findViewById(R.id.filter_order), 2); // 热度优先
        waitFor(() -> row(list, 0, R.id.common_shop_name).equals("星光影城"));
        pick(home.findViewById(R.id.filter_locate), 4); // 开福区
        waitFor(() -> list.getCount() == 2 && row(list, 0, R.id.common_shop_name).equals("欢唱KTV"));
    }

    @Test
    public void merchantDetailShowsStoreReviewAndCoupons() throws Exception {
        MerchantDetailActivity detail = start(MerchantDetailActivity.class, "store_id", "201");
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.merchant_detail_name).equals("湘味小馆"));
        assertEquals("匿名用户", text(root, R.id.merchant_detail_latest_review_user));
        assertEquals("查看全部 2 条评论", text(root, R.id.merchant_detail_review_nums));
        assertEquals(2, ((ListView) detail.findViewById(R.id.common_listview_list)).getCount());
        detail.findViewById(R.id.merchant_detail_view_merchant_row).performClick();
        Activity store = Robolectric.buildActivity(StoreDetailActivity.class, next()).setup().get();
        assertEquals("老长沙味道，二十年老店。", text(store.getWindow().getDecorView(), R.id.store_detail_text).split("\n")[0]);
    }

    @Test
    public void chainStoresAndTheirMap() throws Exception {
        ChainStoreListActivity stores = start(ChainStoreListActivity.class, "coupon_id", "301");
        View root = stores.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.activity_chain_store_text).equals("2店通用"));
        ListView list = (ListView) stores.findViewById(R.id.activity_chain_store_list);
        assertEquals("距您 1.0km", row(list, 0, R.id.chain_store_list_item_distance));
        list.performItemClick(null, 1, 1);
        assertEquals("202", next().getStringExtra("store_id"));
        stores.findViewById(R.id.uv_titlebar_btn_right).performClick();
        Activity map = Robolectric.buildActivity(BaiduMapActivity.class, next()).setup().get();
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.baidu_map_view);
        assertEquals("● 湘味小馆(坡子街店)", ((TextView) mapView.getChildAt(1)).getText().toString());
    }

    @Test
    public void reviewListTabsAndPaging() throws Exception {
        CommentListActivity reviews = start(CommentListActivity.class, "store_id", "201");
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.comment_list_all).equals("评价(2)") && text(root, R.id.comment_list_pic).equals("晒图(1)"));
        ListView list = (ListView) reviews.findViewById(R.id.comment_list_listview);
        assertEquals("3.5", text(root, R.id.comment_list_average_score));
        scrollToEnd(list);
        waitFor(() -> text(list, R.id.common_footer_text).equals("已显示全部内容"));
        assertEquals(3, list.getCount());
        reviews.findViewById(R.id.comment_list_pic).performClick();
        assertEquals(2, list.getCount());
        assertEquals("poorguy", row(list, 0, R.id.comment_user_name));
    }

    private static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static void scrollToEnd(ListView list) throws Exception {
        waitFor(() -> {
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() + 1 == list.getCount();
        });
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void pick(View filter, int position) {
        filter.performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drop_down_list);
        options.performItemClick(null, position, options.getItemIdAtPosition(position));
    }
}
