/*
 * Shows a paged, filterable list of coupons with pull-to-refresh, and loads more when the user
 * scrolls to the bottom. One shared CouponCouponListAction carries the filters, page number and
 * request type; the filter popups, pull-to-refresh, event handlers and scroll listener all change
 * it before calling loadData, and the loader reads that same object. A refresh resets the page to
 * null with a LATEST request and replaces the list, while load-more advances the page with a MORE
 * request and appends. Filter changes and reaching the bottom are routed through EventCenter
 * events, and the isLoading and hasMore flags keep load-more from firing during a load or after an
 * empty page.
 */
package cn.fenvonor.uv.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.CommonCouponListAdapter;
import cn.fenvonor.uv.adapter.FilterAdapter;
import cn.fenvonor.uv.api.action.CouponCouponListAction;
import cn.fenvonor.uv.api.loader.CouponCouponListLoader;
import cn.fenvonor.uv.api.result.CouponCouponListResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.RequestType;
import cn.fenvonor.uv.event.CouponListLoadMoreEvent;
import cn.fenvonor.uv.event.CouponListRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.holder.CommonFilterHolder;
import cn.fenvonor.uv.ui.holder.CommonFooterHolder;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends XActivity {

    @Bind(R.id.coupon_list_popup_bg)
    View popupBackground;
    @Bind(R.id.msv_coupon_list)
    MultiStateView mMultiStateView;
    private PopupWindow categoryWindow;
    private PopupWindow locateWindow;
    private PopupWindow orderWindow;
    private TitlebarHolder mTitlebarHolder;
    private CommonFilterHolder filterHolder;

    private ListView mCouponListView;
    private CommonCouponListAdapter mCommonCouponListAdapter;

    private CommonFooterHolder footerHolder;
    /**
     * Reset to true by each refresh and set to false once a page comes back null or empty;
     * load-more is ignored while it is false.
     */
    private boolean hasMore = true;
    /**
     * Set when any load starts and cleared only after a successful result is handled; load-more
     * requests that arrive in between are dropped.
     */
    private boolean isLoading = false;

    private PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Single request description shared by every load; its page, request type, category, area and
     * order fields persist between requests, so a refresh keeps the chosen filters.
     */
    private CouponCouponListAction mCouponCouponListAction = new CouponCouponListAction();

    /**
     * Passed to the adapter at creation; onLoadFinished changes this list in place and then
     * notifies the adapter.
     */
    private List<CouponInfo> mCouponList = new ArrayList<>();


    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("卡券列表");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.hideRightButton();

        mTitlebarHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popups must exist before the filter click listeners below can show them.
        initPopupWindows(LayoutInflater.from(this));

        filterHolder = new CommonFilterHolder(this);
        filterHolder.categoryText.setText("全部分类");
        // Each of the three filter headers highlights itself, fades in the dim background and
        // drops its popup below the header; dismissing the popup resets the headers and hides the
        // background through popupDismissListener.
        filterHolder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterHolder.pressedCategory();
                showPopupBackground();
                categoryWindow.showAsDropDown(filterHolder.categoryLayout);
            }
        });
        filterHolder.locateText.setText("全城");
        filterHolder.locateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterHolder.pressedLocate();
                showPopupBackground();
                locateWindow.showAsDropDown(filterHolder.locateLayout);
            }
        });
        filterHolder.orderText.setText("最新发布");
        filterHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterHolder.pressedOrder();
                showPopupBackground();
                orderWindow.showAsDropDown(filterHolder.orderLayout);
            }
        });
        filterHolder.resetLayout();

        // Tapping the error view retries with whatever page and request type the action currently
        // holds.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });

        mCouponListView = (ListView)findViewById(R.id.coupon_list_listview);
        mPtrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.coupon_list_ptr_frame);

        // Horizontal swipes do not start a refresh, and the refresh indicator stays at least 1000
        // ms even when the load returns sooner.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCouponListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Unlike the refresh event handler, this path leaves the multi-state view
                // unchanged and relies on the pull header to show progress.
                isLoading = true;
                hasMore = true;
                // A null page stands for the first page; load-more treats null as page 1 and asks
                // for page 2 next.
                mCouponCouponListAction.setPage_no(null);
                mCouponCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                loadData();
            }
        });

        mCouponListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The check runs only when scrolling stops. getCount includes the footer added
                // below, so with 10 coupons the count is 11, and the event fires when the last
                // visible position is 10, meaning the footer is on screen.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (mCouponListView.getLastVisiblePosition() + 1 == mCouponListView.getCount()) {
                        EventCenter.getInstance().post(new CouponListLoadMoreEvent());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        View footer = LayoutInflater.from(this).inflate(R.layout.common_footer_view, null);
        footerHolder = new CommonFooterHolder(footer);
        // Added as not selectable, so taps on the footer are not treated as item clicks.
        mCouponListView.addFooterView(footer, null, false);

        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("卡券列表<点击> Position: "+position);
                Bundle bundle = new Bundle();
                // The clicked row id, as reported by the adapter, is passed as a string under
                // coupon_id to the detail screen.
                bundle.putString("coupon_id", ""+id);
                UiUtils.gotoActivityWithBundle(getBaseContext(), CouponDetailActivity.class, bundle);
            }
        });

        mCommonCouponListAdapter = new CommonCouponListAdapter(this, mCouponList);
        mCouponListView.setAdapter(mCommonCouponListAdapter);

        // The handlers are bound to this activity. Each onEvent overload reacts to one event type
        // posted through EventCenter, including the events this screen posts itself.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            // Full reload after a filter change: shows the loading state and asks for the first
            // page with a LATEST request, which replaces the list.
            public void onEvent(CouponListRefreshEvent event) {
                isLoading = true;
                hasMore = true;
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mCouponCouponListAction.setPage_no(null);
                mCouponCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                loadData();
            }

            public void onEvent(CouponListLoadMoreEvent event) {
                // Ignored while a load is running or after an empty page, so repeated scroll-stop
                // events neither request the same page twice nor page past the end.
                if (hasMore && !isLoading) {
                    isLoading = true;

                    // The page number is kept as a string: null becomes 2 because null stands for
                    // the first page, and 2 becomes 3.
                    mCouponCouponListAction.setPage_no(mCouponCouponListAction.getPage_no() == null ?
                            "2" : "" + (Integer.valueOf(mCouponCouponListAction.getPage_no()) + 1));
                    mCouponCouponListAction.setRequest_type(RequestType.MORE.ordinal());

                    loadData();
                }
            }

            // Any RedirectEvent closes this screen.
            public void onEvent(RedirectEvent event) {
                finish();
            }
        }).tryToRegisterIfNot();

        // The first load is started by an automatic pull-to-refresh 500 ms after creation, which
        // goes through onRefreshBegin.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        }, 500);

        Logger.w("CouponListActivity view created!");
    }

    /**
     * Builds the three drop-down popups from the same layout, each backed by its own filter list.
     * Selecting an item writes the row id into the matching action field (category, area or order
     * type) and updates the header text. A refresh event is posted only when the position differs
     * from the adapter's previous selection, so choosing the current entry again just closes the
     * popup.
     */
    private void initPopupWindows(LayoutInflater inflater) {
        View categoryView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView categoryListView = (ListView) categoryView.findViewById(R.id.drop_down_list);
        final FilterAdapter categoryAdapter = new FilterAdapter(this, Constant.Filter.CATEGORY_FILTER_LIST);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("CategoryListView:\n\tSelect: " + id + "\tValue: "
                        + Constant.Filter.CATEGORY_FILTER_LIST.get(position).getValue());
                categoryWindow.dismiss();
                filterHolder.categoryText.setText(Constant.Filter.CATEGORY_FILTER_LIST.get(position).getValue());
                // The action field is set even when the same entry is chosen again; the value
                // takes effect only on the next load.
                mCouponCouponListAction.setCategory("" + id);

                if (position != categoryAdapter.getSelectedPosition()) {
                    EventCenter.getInstance().post(new CouponListRefreshEvent());
                }

                categoryAdapter.setSelectedPosition(position);
            }
        });
        categoryListView.setAdapter(categoryAdapter);
        // Each popup is a third of the screen width less one pixel, so a 1080 px screen gives 359
        // px. The empty ColorDrawable background together with the focusable and outside-touchable
        // settings lets a tap outside the popup dismiss it.
        categoryWindow = new PopupWindow(categoryView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryWindow.setBackgroundDrawable(new ColorDrawable());
        categoryWindow.setOnDismissListener(popupDismissListener);
        categoryWindow.setFocusable(true);
        categoryWindow.setOutsideTouchable(true);


        View locateView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView locateListView = (ListView) locateView.findViewById(R.id.drop_down_list);
        final FilterAdapter locateAdapter = new FilterAdapter(this, Constant.Filter.LOCATE_FILTER_LIST);
        locateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("LocateListView:\n\tSelect: "+id+"\tValue: "+Constant.Filter.LOCATE_FILTER_LIST.get(position).getValue());
                locateWindow.dismiss();
                filterHolder.locateText.setText(Constant.Filter.LOCATE_FILTER_LIST.get(position).getValue());
                mCouponCouponListAction.setArea(""+id);

                if (position != locateAdapter.getSelectedPosition()) {
                    EventCenter.getInstance().post(new CouponListRefreshEvent());
                }

                locateAdapter.setSelectedPosition(position);
            }
        });
        locateListView.setAdapter(locateAdapter);
        locateWindow = new PopupWindow(locateView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, ViewGroup.LayoutParams.WRAP_CONTENT);
        locateWindow.setBackgroundDrawable(new ColorDrawable());
        locateWindow.setOnDismissListener(popupDismissListener);
        locateWindow.setFocusable(true);
        locateWindow.setOutsideTouchable(true);


        View orderView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView orderListView = (ListView) orderView.findViewById(R.id.drop_down_list);
        final FilterAdapter orderAdapter = new FilterAdapter(this, Constant.Filter.COUPON_ORDER_LIST);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("OrderListView:\n\tSelect: " + id + "\tValue: "
                        + Constant.Filter.COUPON_ORDER_LIST.get(position).getValue());
                orderWindow.dismiss();
                filterHolder.orderText.setText(Constant.Filter.COUPON_ORDER_LIST.get(position).getValue());
                mCouponCouponListAction.setOrder_type("" + id);

                if (position != orderAdapter.getSelectedPosition()) {
                    EventCenter.getInstance().post(new CouponListRefreshEvent());
                }

                orderAdapter.setSelectedPosition(position);
            }
        });
        orderListView.setAdapter(orderAdapter);
        orderWindow = new PopupWindow(orderView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderWindow.setBackgroundDrawable(new ColorDrawable());
        orderWindow.setOnDismissListener(popupDismissListener);
        orderWindow.setFocusable(true);
        orderWindow.setOutsideTouchable(true);
    }

    private void showPopupBackground() {
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.uv_fade_in);
        popupBackground.startAnimation(anim);
        popupBackground.setVisibility(View.VISIBLE);
    }

    private void hidePopupBackground() {
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.uv_fade_out);
        popupBackground.startAnimation(anim);
        popupBackground.setVisibility(View.GONE);
    }

    /**
     * Shared by all three popups, so closing any of them restores every header and fades out the
     * background.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            filterHolder.resetLayout();
            hidePopupBackground();
            popupBackground.setVisibility(View.GONE);
        }
    };

    /**
     * Starts the coupon list loader under a fixed id with the action in the bundle. The loader
     * itself is created from the mCouponCouponListAction field, so it sees the current filters and
     * page.
     */
    private void loadData() {
        UiUtils.loadData(this, Constant.Loader.COUPON_COUPON_LIST, UiUtils.withBundle("request_action_key", mCouponCouponListAction), mCouponListCallbacks);
    }

    private LoaderManager.LoaderCallbacks<CouponCouponListResult> mCouponListCallbacks =
            new LoaderManager.LoaderCallbacks<CouponCouponListResult>() {
                @Override
                public Loader<CouponCouponListResult> onCreateLoader(int id, Bundle args) {
                    Logger.w("mCouponListCallbacks: onCreateLoader<"+id+">");
                    return new CouponCouponListLoader(getApplicationContext(), mCouponCouponListAction);
                }

                @Override
                public void onLoadFinished(Loader<CouponCouponListResult> loader, CouponCouponListResult data) {
                    Logger.w("mCouponListCallbacks: onLoadFinished");

                    // A null result skips every state change and only ends the pull-to-refresh
                    // animation.
                    if (data != null) {
                        // An error_type of 0 is treated as success; any other value switches to
                        // the error view and leaves the list as it was.
                        if (data.getError_type().equals("0")) {
                            List<CouponInfo> list = data.getList();

                            if (list != null) {
                                // A LATEST response clears the old rows first, so a refresh
                                // replaces the list while a MORE response appends. The request
                                // type is read from the result, not from the action.
                                if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                                    mCouponList.clear();
                                    mCommonCouponListAdapter.notifyDataSetChanged();
                                }

                                mCouponList.addAll(list);
                                mCommonCouponListAdapter.notifyDataSetChanged();

                                if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                                    // Scrolls back to the top only after a refresh.
                                    mCouponListView.setSelection(0);
                                }
                            }

                            try {
                                // An empty or null page stops paging until the next refresh resets
                                // hasMore.
                                if (list == null || list.size() == 0) {
                                    hasMore = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hasMore = false;
                            }

                            // The footer reflects whether more pages can still be loaded.
                            footerHolder.hasMore(hasMore);

                            isLoading = false;
                            // The empty view appears only when the list holds nothing at all, so
                            // an empty MORE page keeps the existing rows on screen.
                            mMultiStateView.setViewState(mCouponList.size() > 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            // 返回数据失败! 当前视为出错!
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    // Runs for success, failure and null results alike, so the pull header is
                    // closed whatever the outcome.
                    mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onLoaderReset(Loader<CouponCouponListResult> loader) {
                    Logger.w("mCouponListCallbacks: onLoaderReset");
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面启动
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面关闭
        MobclickAgent.onPause(this);
    }
}
