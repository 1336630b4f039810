/*
 * Shows two paged merchant lists, on-sale stores and all stores, in one ListView, with a radio
 * group in the activity's title bar choosing which one is shown. Gestures such as pull-to-refresh,
 * scrolling to the bottom, filter picks and tab changes post events through EventCenter. The
 * handler bound in onCreateView edits the matching CouponStoreListAction and starts a loader. Each
 * loader's callbacks merge the returned page into that list's data, update its paging flags, and
 * then update the shared footer and state view only for the checked tab. The view tree is built
 * once and cached, so it can be returned again after onDestroyView detaches it.
 */
package cn.fenvonor.uv.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.FilterAdapter;
import cn.fenvonor.uv.adapter.MerchantListAdapter;
import cn.fenvonor.uv.api.action.CouponStoreListAction;
import cn.fenvonor.uv.api.loader.CouponStoreListLoader;
import cn.fenvonor.uv.api.result.CouponStoreListResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.RequestType;
import cn.fenvonor.uv.event.AllMerchantListLoadMoreEvent;
import cn.fenvonor.uv.event.AllMerchantListRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.MerchantListAreaSelectEvent;
import cn.fenvonor.uv.event.MerchantListCategorySelectEvent;
import cn.fenvonor.uv.event.MerchantListOrderSelectEvent;
import cn.fenvonor.uv.event.OnSaleMerchantListLoadMoreEvent;
import cn.fenvonor.uv.event.OnSaleMerchantListRefreshEvent;
import cn.fenvonor.uv.model.MerchantInfo;
import cn.fenvonor.uv.ui.activity.MerchantDetailActivity;
import cn.fenvonor.uv.ui.holder.CommonFilterHolder;
import cn.fenvonor.uv.ui.holder.CommonFooterHolder;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.baidu.location.BDLocation;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    /**
     * Both adapters drive the same mMerchantListView, and the radio listener swaps which one is
     * attached, so each list keeps its rows while hidden.
     */
    private MerchantListAdapter mOnSaleMerchantListAdapter;
    private MerchantListAdapter mAllMerchantListAdapter;

    /**
     * Per-list paging state: a HasMore flag turns false after a page comes back null or empty, and
     * a Loading flag is set while a request runs. The load-more handlers need the flag false
     * before they start another page.
     */
    private boolean onSaleMerchantHasMore = true;
    private boolean allMerchantHasMore = true;
    private boolean isOnSaleMerchantLoading = false;
    private boolean isAllMerchantLoading = false;

    /**
     * Each action holds the request parameters for one list (coordinates, category, area, order,
     * page number, request type) and is edited in place before every load.
     */
    private CouponStoreListAction mOnSaleCouponStoreListAction = new CouponStoreListAction();
    private CouponStoreListAction mAllCouponStoreListAction = new CouponStoreListAction();

    private List<MerchantInfo> mOnSaleMerchantList = new ArrayList<>();
    private List<MerchantInfo> mAllMerchantList = new ArrayList<>();

    private View mFragmentView;
    private MultiStateView mMultiStateView;
    private ListView mMerchantListView;

    private CommonFooterHolder footerHolder;
    private PtrClassicFrameLayout mPtrFrameLayout;

    private CommonFilterHolder filterHolder;
    private PopupWindow categoryWindow;
    private PopupWindow locateWindow;
    private PopupWindow orderWindow;

    private View popupBackground;
    /**
     * One listener is shared by all three filter popups, so closing any of them restores the
     * filter bar and hides the dimmed background.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            filterHolder.resetLayout();
            hidePopupBackground();
            popupBackground.setVisibility(View.GONE);
        }
    };

    private RadioGroup marchantRadioGroup;

    /**
     * Loader callbacks for the on-sale list. The loader is built around
     * mOnSaleCouponStoreListAction, so the parameters set on that action before loadData are what
     * it sends.
     */
    private LoaderManager.LoaderCallbacks<CouponStoreListResult> mOnSaleStoreListCallbacks = new LoaderManager.LoaderCallbacks<CouponStoreListResult>() {
        @Override
        public Loader<CouponStoreListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mOnSaleStoreListCallbacks: onCreateLoader<" + id + ">");
            return new CouponStoreListLoader(getActivity().getApplicationContext(), mOnSaleCouponStoreListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponStoreListResult> loader, CouponStoreListResult data) {
            Logger.w("mOnSaleStoreListCallbacks: onLoadFinished");

            // A null result is treated as a failed request. It clears the loading flag, ends the
            // refresh and shows the error state only if this list's tab is checked.
            if (data != null) {
                // Only an error_type equal to "0" counts as success. Any other value leaves the
                // list and HasMore flag untouched but still clears the loading flag and refreshes
                // the shown state below.
                if (data.getError_type() != null && data.getError_type().equalsIgnoreCase("0")) {
                    List<MerchantInfo> merchantList = data.getList();
                    if (merchantList != null) {
                        // A LATEST request replaces the list, and a MORE request appends to it.
                        // After a replace the list scrolls back to the top if its tab is checked.
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mOnSaleMerchantList.clear();
                            mOnSaleMerchantListAdapter.notifyDataSetChanged();
                        }
                        mOnSaleMerchantList.addAll(merchantList);
                        mOnSaleMerchantListAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_on_sale) {
                            mMerchantListView.setSelection(0);
                        }
                    }
                    // A null or empty page marks the end of the list, and a page with any rows
                    // keeps HasMore true, so the next scroll to the bottom asks for another page.
                    // The null check runs before size(), so a null list never calls it.
                    try {
                        if (merchantList == null || merchantList.size() == 0) {
                            onSaleMerchantHasMore = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSaleMerchantHasMore = false;
                    }
                }
                // Cleared after success and after a non-zero error_type alike, so a failed page
                // does not block later load-more requests.
                isOnSaleMerchantLoading = false;
                // The pull-to-refresh frame is shared and is completed for every result, including
                // load-more pages, which ends its header even when the refresh came from the other
                // tab.
                mPtrFrameLayout.refreshComplete();
                // Both lists share one footer and state view, so a result for the hidden tab must
                // not change what the visible tab shows.
                if (marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_on_sale) {
                    footerHolder.hasMore(onSaleMerchantHasMore);
                    if (mOnSaleMerchantList.size() > 0) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    } else {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            } else {
                isOnSaleMerchantLoading = false;
                mPtrFrameLayout.refreshComplete();
                if (marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_on_sale) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponStoreListResult> loader) {
            Logger.w("mOnSaleStoreListCallbacks: onLoaderReset");
        }
    };

    /**
     * Loader callbacks for the all-stores list. They mirror the on-sale callbacks but use the
     * all-stores list, flags and tab id.
     */
    private LoaderManager.LoaderCallbacks<CouponStoreListResult> mAllStoreListCallbacks = new LoaderManager.LoaderCallbacks<CouponStoreListResult>() {
        @Override
        public Loader<CouponStoreListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mAllStoreListCallbacks: onCreateLoader<" + id + ">");
            return new CouponStoreListLoader(getActivity().getApplicationContext(), mAllCouponStoreListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponStoreListResult> loader, CouponStoreListResult data) {
            Logger.w("mAllStoreListCallbacks: onLoadFinished");
            // A null result is handled as a failure, as in the on-sale callbacks.
            if (data != null) {
                if (data.getError_type() != null && data.getError_type().equalsIgnoreCase("0")) {
                    List<MerchantInfo> merchantList = data.getList();
                    if (merchantList != null) {
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mAllMerchantList.clear();
                            mAllMerchantListAdapter.notifyDataSetChanged();
                        }
                        mAllMerchantList.addAll(merchantList);
                        mAllMerchantListAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_all) {
                            mMerchantListView.setSelection(0);
                        }
                    }
                    try {
                        if (merchantList == null || merchantList.size() == 0) {
                            allMerchantHasMore = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        allMerchantHasMore = false;
                    }
                }
                // The footer and state view are shared with the on-sale tab, so they change below
                // only when the all-stores tab is checked.
                isAllMerchantLoading = false;
                mPtrFrameLayout.refreshComplete();
                if (marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_all) {
                    footerHolder.hasMore(allMerchantHasMore);
                    if (mAllMerchantList.size() > 0) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    } else {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            } else {
                isAllMerchantLoading = false;
                mPtrFrameLayout.refreshComplete();
                if (marchantRadioGroup.getCheckedRadioButtonId() == R.id.uv_titlebar_radio_btn_shop_all) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponStoreListResult> loader) {
            Logger.w("mAllStoreListCallbacks: onLoaderReset");
        }
    };

    /**
     * Builds the view tree and wiring on the first call only and caches it in mFragmentView. Later
     * calls re-check the already checked tab and return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs on every call, before any request is built, so both actions start from the
        // coordinates last stored in SPUtils, or from empty strings when none are stored.
        initLocation();

        if (mFragmentView == null) {
            initPopupWindows(inflater);

            // Inflated without a parent so the cached view can be attached to whatever container a
            // later onCreateView call uses.
            mFragmentView = inflater.inflate(R.layout.fragment_shop, null);

            mMultiStateView = (MultiStateView) mFragmentView.findViewById(R.id.msv_merchant_list);
            // The error view is shared by both lists, so retrying from it reloads both, not only
            // the checked tab.
            mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST,
                            mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                    loadData(Constant.Loader.COUPON_ALL_STORE_LIST,
                            mAllCouponStoreListAction, mAllStoreListCallbacks);
                }
            });

            popupBackground = mFragmentView.findViewById(R.id.shop_popup_bg);

            // Each of the three filter sections in this bar marks itself pressed, fades in the
            // background, and drops its popup below itself. The initial labels are fixed texts
            // shown until a popup item is picked.
            filterHolder = new CommonFilterHolder(mFragmentView);
            filterHolder.categoryText.setText("全部分类");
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
            filterHolder.orderText.setText("离我最近");
            filterHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterHolder.pressedOrder();
                    showPopupBackground();
                    orderWindow.showAsDropDown(filterHolder.orderLayout);
                }
            });
            // Puts the filter bar back in its unpressed look after the labels and click listeners
            // are set.
            filterHolder.resetLayout();

            mMerchantListView = (ListView) mFragmentView.findViewById(R.id.shop_listview);

            mPtrFrameLayout = (PtrClassicFrameLayout) mFragmentView.findViewById(R.id.shop_ptr_frame);
            // Keeps the refresh header shown for at least 1000 ms even when the data returns
            // sooner.
            mPtrFrameLayout.setLoadingMinTime(1000);
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pulling down starts a refresh only when the list is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMerchantListView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The refresh only posts an event for the checked tab. The handler bound
                    // further down resets paging and starts the load.
                    int currentRadioButtonId = marchantRadioGroup.getCheckedRadioButtonId();
                    switch (currentRadioButtonId) {
                        case R.id.uv_titlebar_radio_btn_shop_on_sale:
                            EventCenter.getInstance().post(new OnSaleMerchantListRefreshEvent());
                            break;
                        case R.id.uv_titlebar_radio_btn_shop_all:
                            EventCenter.getInstance().post(new AllMerchantListRefreshEvent());
                            break;
                    }
                }
            });

            mMerchantListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Load-more fires when scrolling stops with the last row in view. getCount
                    // includes the footer, so with 20 merchants the count is 21 and a last visible
                    // position of 20 gives 21 == 21. The load-more handlers then drop the event
                    // while a load runs or the list has no more.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (mMerchantListView.getLastVisiblePosition() + 1 == mMerchantListView.getCount()) {
                            int currentRadioButtonId = marchantRadioGroup.getCheckedRadioButtonId();
                            switch (currentRadioButtonId) {
                                case R.id.uv_titlebar_radio_btn_shop_on_sale:
                                    EventCenter.getInstance().post(new OnSaleMerchantListLoadMoreEvent());
                                    break;
                                case R.id.uv_titlebar_radio_btn_shop_all:
                                    EventCenter.getInstance().post(new AllMerchantListLoadMoreEvent());
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            View footer = inflater.inflate(R.layout.common_footer_view, null);
            footerHolder = new CommonFooterHolder(footer);
            // The footer is added as a non-selectable view before either adapter is attached, and
            // it stays across adapter swaps.
            mMerchantListView.addFooterView(footer, null, false);

            // The adapter's row id for the tapped row is passed as the store_id extra, as a
            // string, to the merchant detail screen.
            mMerchantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.w("商家列表<点击> Position: " + position);
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", "" + id);
                    UiUtils.gotoActivityWithBundle(getActivity(), MerchantDetailActivity.class, bundle);
                }
            });

            // The radio group lives in the activity's layout rather than this fragment's view, so
            // it is looked up through getActivity().
            marchantRadioGroup = (RadioGroup) getActivity().findViewById(R.id.uv_titlebar_radio_group_shop);
            marchantRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Logger.w("MarchantRadioGroup selected: " + checkedId);
                    // Switching tabs sends no request. It attaches that list's adapter and
                    // restores the footer and the content or empty state from data already loaded.
                    switch (checkedId) {
                        case R.id.uv_titlebar_radio_btn_shop_on_sale:
                            mMerchantListView.setAdapter(mOnSaleMerchantListAdapter);
                            footerHolder.hasMore(onSaleMerchantHasMore);
                            if (mOnSaleMerchantList.size() > 0) {
                                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                            break;
                        case R.id.uv_titlebar_radio_btn_shop_all:
                            mMerchantListView.setAdapter(mAllMerchantListAdapter);
                            footerHolder.hasMore(allMerchantHasMore);
                            if (mAllMerchantList.size() > 0) {
                                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                            break;
                    }
                }
            });

            // Adapters must exist before the on-sale button is checked on the next line. Checking
            // it fires the listener above, which attaches mOnSaleMerchantListAdapter.
            mOnSaleMerchantListAdapter = new MerchantListAdapter(getActivity(), mOnSaleMerchantList);
            mAllMerchantListAdapter = new MerchantListAdapter(getActivity(), mAllMerchantList);

            ((RadioButton) marchantRadioGroup.findViewById(R.id.uv_titlebar_radio_btn_shop_on_sale)).setChecked(true);

            // The onEvent overloads below take the event types this fragment posts, plus
            // BDLocation. tryToRegisterIfNot runs before the two initial refresh events are posted
            // at the end of this block.
            EventCenter.bindContainerAndHandler(this, new EventHandler() {
                // New coordinates are written into both actions and take effect only with the next
                // request. Lists already loaded are not reloaded.
                public void onEvent(BDLocation location) {
                    mOnSaleCouponStoreListAction.setLatitude("" + location.getLatitude());
                    mOnSaleCouponStoreListAction.setLongitude("" + location.getLongitude());
                    mAllCouponStoreListAction.setLatitude("" + location.getLatitude());
                    mAllCouponStoreListAction.setLongitude("" + location.getLongitude());
                    Logger.e("店铺列表页定位成功");
                }

                // A refresh does not check the loading flag. It restarts the on-sale list from the
                // first page with is_preferential "1", and its LATEST request type makes the
                // result replace the list.
                public void onEvent(OnSaleMerchantListRefreshEvent event) {
                    isOnSaleMerchantLoading = true;
                    onSaleMerchantHasMore = true;
                    mOnSaleCouponStoreListAction.setIs_preferential("1");
                    mOnSaleCouponStoreListAction.setPage_no(null);
                    mOnSaleCouponStoreListAction.setRequest_type(RequestType.LATEST.ordinal());
                    loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST,
                            mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                }

                public void onEvent(OnSaleMerchantListLoadMoreEvent event) {
                    if (!isOnSaleMerchantLoading && onSaleMerchantHasMore) {
                        isOnSaleMerchantLoading = true;
                        // A null page number means only the first page was loaded, so the next is
                        // "2". Otherwise the stored number is parsed and incremented, so "2"
                        // becomes "3".
                        mOnSaleCouponStoreListAction.setPage_no(mOnSaleCouponStoreListAction.getPage_no() == null ? "2" : ("" + (Integer.valueOf(mOnSaleCouponStoreListAction.getPage_no()) + 1)));
                        mOnSaleCouponStoreListAction.setRequest_type(RequestType.MORE.ordinal());
                        loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST,
                                mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                    }
                }

                public void onEvent(AllMerchantListRefreshEvent event) {
                    isAllMerchantLoading = true;
                    allMerchantHasMore = true;
                    // Same as the on-sale refresh but with is_preferential "0" for the all-stores
                    // list.
                    mAllCouponStoreListAction.setIs_preferential("0");
                    mAllCouponStoreListAction.setPage_no(null);
                    mAllCouponStoreListAction.setRequest_type(RequestType.LATEST.ordinal());
                    loadData(Constant.Loader.COUPON_ALL_STORE_LIST,
                            mAllCouponStoreListAction, mAllStoreListCallbacks);
                }

                public void onEvent(AllMerchantListLoadMoreEvent event) {
                    if (!isAllMerchantLoading && allMerchantHasMore) {
                        isAllMerchantLoading = true;
                        // Same page stepping as the on-sale list, kept separately in
                        // mAllCouponStoreListAction.
                        mAllCouponStoreListAction.setPage_no(mAllCouponStoreListAction.getPage_no() == null ? "2" : ("" + (Integer.valueOf(mAllCouponStoreListAction.getPage_no()) + 1)));
                        mAllCouponStoreListAction.setRequest_type(RequestType.MORE.ordinal());
                        loadData(Constant.Loader.COUPON_ALL_STORE_LIST,
                                mAllCouponStoreListAction, mAllStoreListCallbacks);
                    }
                }

                // A filter change applies to both lists. It sets the same category on both
                // actions, resets paging to a first-page LATEST request, shows the loading state,
                // and reloads both lists.
                public void onEvent(MerchantListCategorySelectEvent event) {
                    mOnSaleCouponStoreListAction.setCategory("" + event.getId());
                    mAllCouponStoreListAction.setCategory("" + event.getId());
                    resetActions();
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST, mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                    loadData(Constant.Loader.COUPON_ALL_STORE_LIST, mAllCouponStoreListAction, mAllStoreListCallbacks);
                }

                // Same flow as the category change, for the area filter.
                public void onEvent(MerchantListAreaSelectEvent event) {
                    mOnSaleCouponStoreListAction.setArea("" + event.getId());
                    mAllCouponStoreListAction.setArea("" + event.getId());
                    resetActions();
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST, mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                    loadData(Constant.Loader.COUPON_ALL_STORE_LIST, mAllCouponStoreListAction, mAllStoreListCallbacks);
                }

                // Same flow as the category change, for the sort order.
                public void onEvent(MerchantListOrderSelectEvent event) {
                    mOnSaleCouponStoreListAction.setOrder_type("" + event.getId());
                    mAllCouponStoreListAction.setOrder_type("" + event.getId());
                    resetActions();
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    loadData(Constant.Loader.COUPON_ON_SALE_STORE_LIST, mOnSaleCouponStoreListAction, mOnSaleStoreListCallbacks);
                    loadData(Constant.Loader.COUPON_ALL_STORE_LIST, mAllCouponStoreListAction, mAllStoreListCallbacks);
                }
            }).tryToRegisterIfNot();

            // Initial load of both lists through the same refresh events that pull-to-refresh
            // uses.
            EventCenter.getInstance().post(new OnSaleMerchantListRefreshEvent());
            EventCenter.getInstance().post(new AllMerchantListRefreshEvent());

            Logger.w("ShopFragment view created!");

        } else {
            ((RadioButton) marchantRadioGroup.findViewById(marchantRadioGroup.getCheckedRadioButtonId())).setChecked(true);
        }
        return mFragmentView;
    }

    /**
     * Copies the stored coordinates into both actions. A missing key yields an empty string, and
     * the BDLocation handler overwrites these values when it receives a location.
     */
    private void initLocation() {
        mOnSaleCouponStoreListAction.setLatitude((String) SPUtils.get(getActivity(), "latitude", ""));
        mOnSaleCouponStoreListAction.setLongitude((String) SPUtils.get(getActivity(), "longitude", ""));
        mAllCouponStoreListAction.setLatitude((String) SPUtils.get(getActivity(), "latitude", ""));
        mAllCouponStoreListAction.setLongitude((String) SPUtils.get(getActivity(), "longitude", ""));
    }

    /**
     * Rewinds both lists to a first-page LATEST request and allows paging again. The lists
     * themselves stay until the LATEST results replace them.
     */
    private void resetActions() {
        onSaleMerchantHasMore = true;
        allMerchantHasMore = true;
        mOnSaleCouponStoreListAction.setPage_no(null);
        mOnSaleCouponStoreListAction.setRequest_type(RequestType.LATEST.ordinal());
        mAllCouponStoreListAction.setPage_no(null);
        mAllCouponStoreListAction.setRequest_type(RequestType.LATEST.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the app-wide location client for a new fix on every resume.
        UvApp.getInstance().mLocationClient.requestLocation();
    }

    /**
     * Builds the three filter popups the same way, each from its own list in Constant.Filter. A
     * pick closes the popup and updates the label. It posts a select event only when the position
     * differs from the adapter's stored selection, so picking the same item again sends no
     * request.
     */
    private void initPopupWindows(LayoutInflater inflater) {
        View categoryView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView categoryListView = (ListView) categoryView.findViewById(R.id.drop_down_list);
        final FilterAdapter categoryAdapter = new FilterAdapter(getActivity(), Constant.Filter.CATEGORY_FILTER_LIST);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row's id is logged with the value at that position, and the id is what the
                // select event carries.
                Logger.w("CategoryListView:\n\tSelect: " + id + "\tValue: " + Constant.Filter.CATEGORY_FILTER_LIST.get(position).getValue());
                categoryWindow.dismiss();
                filterHolder.categoryText.setText(Constant.Filter.CATEGORY_FILTER_LIST.get(position).getValue());
                if (position != categoryAdapter.getSelectedPosition()) {
                    // The row id, not the position, is passed to the event and becomes the
                    // category parameter of both actions.
                    EventCenter.getInstance().post(new MerchantListCategorySelectEvent((int) id));
                }
                categoryAdapter.setSelectedPosition(position);
            }
        });
        categoryListView.setAdapter(categoryAdapter);
        // Each popup is a third of the screen width minus one pixel, matching one of the three
        // filter sections. A 1080 px wide screen gives 1080 / 3 - 1 = 359 px.
        categoryWindow = new PopupWindow(categoryView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it, which then runs popupDismissListener.
        categoryWindow.setBackgroundDrawable(new ColorDrawable());
        categoryWindow.setOnDismissListener(popupDismissListener);
        categoryWindow.setFocusable(true);
        categoryWindow.setOutsideTouchable(true);

        View locateView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView locateListView = (ListView) locateView.findViewById(R.id.drop_down_list);
        final FilterAdapter locateAdapter = new FilterAdapter(getActivity(), Constant.Filter.LOCATE_FILTER_LIST);
        locateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("LocateListView:\n\tSelect: " + id + "\tValue: " + Constant.Filter.LOCATE_FILTER_LIST.get(position).getValue());
                locateWindow.dismiss();
                filterHolder.locateText.setText(Constant.Filter.LOCATE_FILTER_LIST.get(position).getValue());
                // Posts the area event only for a new pick. The area parameter of both lists is
                // then set from the row id.
                if (position != locateAdapter.getSelectedPosition()) {
                    EventCenter.getInstance().post(new MerchantListAreaSelectEvent((int) id));
                }
                locateAdapter.setSelectedPosition(position);
            }
        });
        locateListView.setAdapter(locateAdapter);
        locateWindow = new PopupWindow(locateView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, WindowManager.LayoutParams.WRAP_CONTENT);
        locateWindow.setBackgroundDrawable(new ColorDrawable());
        locateWindow.setOnDismissListener(popupDismissListener);
        locateWindow.setFocusable(true);
        locateWindow.setOutsideTouchable(true);

        View orderView = inflater.inflate(R.layout.popup_drop_down_list, null);
        ListView orderListView = (ListView) orderView.findViewById(R.id.drop_down_list);
        final FilterAdapter orderAdapter = new FilterAdapter(getActivity(), Constant.Filter.SHOP_ORDER_LIST);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("OrderListView:\n\tSelect: " + id + "\tValue: " + Constant.Filter.SHOP_ORDER_LIST.get(position).getValue());
                orderWindow.dismiss();
                filterHolder.orderText.setText(Constant.Filter.SHOP_ORDER_LIST.get(position).getValue());
                // Posts the order event only for a new pick. The order_type parameter of both
                // lists is then set from the row id.
                if (position != orderAdapter.getSelectedPosition()) {
                    EventCenter.getInstance().post(new MerchantListOrderSelectEvent((int) id));
                }
                orderAdapter.setSelectedPosition(position);
            }
        });
        orderListView.setAdapter(orderAdapter);
        orderWindow = new PopupWindow(orderView, LocalDisplay.SCREEN_WIDTH_PIXELS / 3 - 1, WindowManager.LayoutParams.WRAP_CONTENT);
        orderWindow.setBackgroundDrawable(new ColorDrawable());
        orderWindow.setOnDismissListener(popupDismissListener);
        orderWindow.setFocusable(true);
        orderWindow.setOutsideTouchable(true);
    }

    /**
     * Fades in the dimming view behind an open popup. The view is made visible right after the
     * animation starts.
     */
    private void showPopupBackground() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.uv_fade_in);
        popupBackground.startAnimation(anim);
        popupBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Fades out the dimming view when a popup closes, then removes it from layout.
     */
    private void hidePopupBackground() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.uv_fade_out);
        popupBackground.startAnimation(anim);
        popupBackground.setVisibility(View.GONE);
    }

    /**
     * Puts the action into a bundle under "request_action_key" and hands it, with the loader id
     * and callbacks, to UiUtils.loadData. Each list uses its own loader id and callbacks, so the
     * two lists load separately.
     */
    private void loadData(int loaderId, CouponStoreListAction action, LoaderManager.LoaderCallbacks<CouponStoreListResult> callbacks) {
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", action), callbacks);
    }

    /**
     * The cached view must leave its old parent, since a view that still has a parent cannot be
     * added to the container of the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        Logger.w("Remove view from rootView!");
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        super.onDestroyView();
    }
}
