/*
 * Shows the logged-in user's coupon package as one list with four tabs chosen by a radio group.
 * Each tab has its own request action, coupon list, adapter, has-more flag and loading flag.
 * Switching tabs puts that tab's adapter into the single ListView and redraws the footer and empty
 * state from the tab's saved state. Pull-to-refresh, the error view and scrolling to the bottom
 * post refresh or load-more events to the shared event center, and the handler registered here
 * turns them into loader requests for the checked tab. Loader callbacks merge results into the
 * lists, and a separate review-coupon request feeds the bonus and shell counts shown above the
 * list.
 */
package cn.fenvonor.uv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.AfterCommentCouponAdapter;
import cn.fenvonor.uv.adapter.BeforeCommentCouponAdapter;
import cn.fenvonor.uv.adapter.OutOfDateCouponAdapter;
import cn.fenvonor.uv.adapter.UseableCouponAdapter;
import cn.fenvonor.uv.api.action.CouponMyCouponListAction;
import cn.fenvonor.uv.api.action.CouponMyReviewCouponAction;
import cn.fenvonor.uv.api.loader.CouponMyCouponListLoader;
import cn.fenvonor.uv.api.loader.CouponMyReviewCouponLoader;
import cn.fenvonor.uv.api.result.CouponMyCouponListResult;
import cn.fenvonor.uv.api.result.CouponMyReviewCouponResult;
import cn.fenvonor.uv.api.result.CouponSendReviewResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.CouponState;
import cn.fenvonor.uv.context.value.RequestType;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.LoginEvent;
import cn.fenvonor.uv.event.LogoutEvent;
import cn.fenvonor.uv.event.PackageListLoadMoreEvent;
import cn.fenvonor.uv.event.PackageListRefreshEvent;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.event.UpdateBonusAndShellInPackage;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.activity.CouponPackageQrcodeActivity;
import cn.fenvonor.uv.ui.activity.LoginActivity;
import cn.fenvonor.uv.ui.activity.SendBonusActivity;
import cn.fenvonor.uv.ui.holder.CommonFooterHolder;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The content view is built once and cached in mFragmentView. The lists, flags and actions live in
 * fields, so they outlive the view being detached and attached again.
 */
public class PackageFragment extends BaseFragment {

    // data
    private CouponMyReviewCouponAction mCouponMyReviewCouponAction = new CouponMyReviewCouponAction();
    /**
     * One action per tab, reused for every request of that tab. initActions fills the user id and
     * coupon status, and the event handlers rewrite page_no and request_type in place before each
     * load, so the action holds the page last asked for.
     */
    private CouponMyCouponListAction mUseableCouponListAction = new CouponMyCouponListAction();
    private CouponMyCouponListAction mBeforeCommentCouponListAction = new CouponMyCouponListAction();
    private CouponMyCouponListAction mAfterCommentCouponListAction = new CouponMyCouponListAction();
    private CouponMyCouponListAction mOutOfDateCouponListAction = new CouponMyCouponListAction();

    /**
     * Each list is handed by reference to its adapter in onCreateView. The callbacks change the
     * list in place and then call notifyDataSetChanged; they never give the adapter a new list.
     */
    private List<CouponInfo> mUseableCouponList = new ArrayList<>();
    private List<CouponInfo> mBeforeCommentCouponList = new ArrayList<>();
    private List<CouponInfo> mAfterCommentCouponList = new ArrayList<>();
    private List<CouponInfo> mOutOfDateCouponList = new ArrayList<>();

    private UseableCouponAdapter mUseableCouponAdapter;
    private BeforeCommentCouponAdapter mBeforeCommentCouponAdapter;
    private AfterCommentCouponAdapter mAfterCommentCouponAdapter;
    private OutOfDateCouponAdapter mOutOfDateCouponAdapter;

    /**
     * Last bonus and shell counts from a successful review-coupon request. Both start at 0 and are
     * posted again unchanged when a later request returns an error.
     */
    private int bonusNum;
    private int shellNum;

    // status
    private boolean mUseableHasMore = true;
    /**
     * A tab's flag turns false when a page comes back empty or without a list, which stops
     * load-more for that tab. The refresh and login handlers set it true again.
     */
    private boolean mBeforeCommentHasMore = true;
    private boolean mAfterCommentHasMore = true;
    private boolean mOutOfDateHasMore = true;

    /**
     * Stops load-more from sending a second request for the same tab while one is pending. The
     * flag is cleared when the result arrives, whether the request succeeded or not.
     */
    private boolean isUseableLoading = false;
    private boolean isBeforeCommentLoading = false;
    private boolean isAfterCommentLoading = false;
    private boolean isOutOfDateLoading = false;

    /**
     * The first %d is the bonus count and the second is the shell count, for example (3, 20) gives
     * "我有 3 个红包 20 个贝壳". The markup is passed through Html.fromHtml, so the &nbsp; entities and
     * font tags render as spacing and colour.
     */
    private String strBonusTip = "我有&nbsp;<font color='#31B6CA'>%d</font>&nbsp;个红包&nbsp;&nbsp;<font color='#31B6CA'>%d</font>&nbsp;个贝壳";
    /**
     * Fixed tip shown instead of the counts while the before-comment tab is checked; unlike
     * strBonusTip it takes no format arguments.
     */
    private String strShellTip = "每次评价最高可获得&nbsp;<font color='#31B6CA'>15</font>&nbsp;贝壳，用于兑换专属卡券。";

    // view
    private MultiStateView mMultiStateView;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private ListView mCouponPackageListView;
    /**
     * All tabs share one footer, so its has-more state is redrawn from the checked tab's flag on
     * every tab switch and on each result for the visible tab.
     */
    private CommonFooterHolder footerHolder;
    private RadioGroup couponStateRadioGroup;

    private LinearLayout mLoginLayout;
    private LinearLayout mNotLoginLayout;

    private Button mSendGiftBtn;
    private TextView mBonusNums;

    /**
     * Cached root view. onCreateView builds and wires the views only while this is null, and
     * returns the same view on later calls.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, so the actions pick up the user id now stored in preferences
        // even when the cached view is reused.
        initActions();

        if (mFragmentView == null) {

            // Inflated with no parent; the host attaches it, and onDestroyView detaches it again
            // so it can be returned a second time.
            mFragmentView = inflater.inflate(R.layout.fragment_package, null);

            mLoginLayout = (LinearLayout) mFragmentView.findViewById(R.id.package_layout);
            mNotLoginLayout = (LinearLayout) mFragmentView.findViewById(R.id.package_not_login_layout);

            // Tapping anywhere on the not-logged-in layout opens the login screen. onResume
            // decides which of the two layouts is visible.
            mNotLoginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
            });

            mMultiStateView = (MultiStateView) mFragmentView.findViewById(R.id.msv_package_list);

            // Tapping the error view switches to the loading state and posts a refresh. The
            // handler below turns that refresh into a first-page request for whichever tab is
            // checked.
            View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
            errorView.findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    EventCenter.getInstance().post(new PackageListRefreshEvent());
                }
            });

            View emptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
            TextView emptyText = ((TextView) emptyView.findViewById(R.id.empty_text));
            emptyText.setText("还没有卡券哦~");

            couponStateRadioGroup = (RadioGroup) mFragmentView.findViewById(R.id.radio_group_coupon_state);
            // This listener reads the ListView, footer and adapters, which are assigned further
            // down. It must not fire before they exist, which is why the default tab is checked
            // only at the very end of onCreateView.
            couponStateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    Logger.w("Checked: " + checkedId);
                    // Every tab switch also asks for the bonus counts again, so the header text is
                    // redrawn for the new tab: the shell tip on the before-comment tab, the counts
                    // on the others.
                    loadBonus();
                    switch (checkedId) {
                        case R.id.radio_btn_useable:
                            // Only the adapter is swapped; the tab's list, paging and has-more
                            // state are kept. The state view follows the list size, so a tab whose
                            // list is still empty shows the empty view, even if its first load has
                            // not returned yet.
                            mCouponPackageListView.setAdapter(mUseableCouponAdapter);
                            footerHolder.hasMore(mUseableHasMore);

                            mMultiStateView.setViewState(mUseableCouponList.size() > 0 ?
                                    MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

                            break;
                        case R.id.radio_btn_before_comment:

                            mCouponPackageListView.setAdapter(mBeforeCommentCouponAdapter);
                            footerHolder.hasMore(mBeforeCommentHasMore);

                            mMultiStateView.setViewState(mBeforeCommentCouponList.size() > 0 ?
                                    MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

                            break;
                        case R.id.radio_btn_after_comment:
                            mCouponPackageListView.setAdapter(mAfterCommentCouponAdapter);
                            footerHolder.hasMore(mAfterCommentHasMore);

                            mMultiStateView.setViewState(mAfterCommentCouponList.size() > 0 ?
                                    MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

                            break;
                        case R.id.radio_btn_out_of_date:
                            mCouponPackageListView.setAdapter(mOutOfDateCouponAdapter);
                            footerHolder.hasMore(mOutOfDateHasMore);

                            mMultiStateView.setViewState(mOutOfDateCouponList.size() > 0 ?
                                    MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

                            break;
                    }
                }
            });

            mCouponPackageListView = (ListView) mFragmentView.findViewById(R.id.package_list_listview);

            mPtrFrameLayout = (PtrClassicFrameLayout) mFragmentView.findViewById(R.id.package_list_ptr_frame);
            // Keeps the refresh header showing for at least 1000 ms, even when the result arrives
            // sooner.
            mPtrFrameLayout.setLoadingMinTime(1000);
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the ListView cannot scroll further up, so
                    // a pull in the middle of the list scrolls it instead.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCouponPackageListView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh goes through the event center rather than calling loadData directly,
                    // so the same handler serves the pull gesture, the error view and any other
                    // poster of this event.
                    EventCenter.getInstance().post(new PackageListRefreshEvent());
                }
            });

            mCouponPackageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // Checked only when scrolling stops. getCount includes the footer, so with 10
                    // coupons the count is 11, and the event is posted once the footer at index 10
                    // is the last visible row.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // 最后一个可见条目的索引
                        int lastVisiblePosition = mCouponPackageListView.getLastVisiblePosition();
                        // 数据集合的长度 比对索引值 判断是否滑到底部
                        if (lastVisiblePosition + 1 == mCouponPackageListView.getCount()) {
                            // The load-more handler drops this event while the tab has no more
                            // pages or a request is pending, so repeated stops at the bottom send
                            // at most one request at a time.
                            EventCenter.getInstance().post(new PackageListLoadMoreEvent());
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            mCouponPackageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is passed on as a string under "id", and position indexes the
                    // checked tab's list. The footer was added as not selectable, so taps on it do
                    // not reach this listener.
                    Logger.e("卡券包点击事件 >> 卡券ID >> " + id);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + id);
                    // The checked tab decides both the coupon state passed on and the list the
                    // position is read from. These match the adapter on the ListView, because both
                    // follow the same radio selection.
                    switch (couponStateRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.radio_btn_useable:
                            bundle.putString("coupon_state", CouponState.USEABLE);
                            bundle.putParcelable("parcelable", mUseableCouponList.get(position));
                            break;
                        case R.id.radio_btn_before_comment:
                            bundle.putString("coupon_state", CouponState.BEFORE_COMMENT);
                            bundle.putParcelable("parcelable", mBeforeCommentCouponList.get(position));
                            break;
                        case R.id.radio_btn_after_comment:
                            bundle.putString("coupon_state", CouponState.AFTER_COMMENT);
                            bundle.putParcelable("parcelable", mAfterCommentCouponList.get(position));
                            break;
                        case R.id.radio_btn_out_of_date:
                            bundle.putString("coupon_state", CouponState.OUT_OF_DATE);
                            bundle.putParcelable("parcelable", mOutOfDateCouponList.get(position));
                            break;
                    }

                    UiUtils.gotoActivityWithBundle(
                            getActivity(),
                            CouponPackageQrcodeActivity.class,
                            bundle
                    );
                }
            });

            // The footer is added before the ListView first gets an adapter, which happens when
            // the default tab is checked. Passing isSelectable false keeps it out of item clicks.
            View footer = inflater.inflate(R.layout.common_footer_view, null);
            footerHolder = new CommonFooterHolder(footer);
            mCouponPackageListView.addFooterView(footer, null, false);

            // Handler methods are picked by the type of the posted event. This registration is
            // reached only once per fragment instance, while the cached view is first built.
            EventCenter.bindContainerAndHandler(this, new EventHandler() {
                // A refresh resets only the checked tab to its first page. page_no goes to null
                // and the request type to LATEST, so the callback replaces the list instead of
                // appending. The loading flag is set so that a load-more arriving meanwhile is
                // dropped.
                public void onEvent(PackageListRefreshEvent event) {
                    switch (couponStateRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.radio_btn_useable:
                            isUseableLoading = true;

                            mUseableHasMore = true;
                            mUseableCouponListAction.setPage_no(null);
                            // The ordinal stored in the action comes back as
                            // data.getRequest_type() in the callback, where it decides between
                            // replacing and appending.
                            mUseableCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                            loadData(Constant.Loader.COUPON_MY_COUPON_LIST_USEABLE, mUseableCouponListAction, mUseableCouponListCallbacks);
                            break;
                        case R.id.radio_btn_before_comment:
                            isBeforeCommentLoading = true;

                            mBeforeCommentHasMore = true;
                            mBeforeCommentCouponListAction.setPage_no(null);
                            mBeforeCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                            loadData(Constant.Loader.COUPON_MY_COUPON_LIST_BEFORE_COMMENT, mBeforeCommentCouponListAction, mBeforeCommentCouponListCallbacks);
                            break;
                        case R.id.radio_btn_after_comment:
                            isAfterCommentLoading = true;

                            mAfterCommentHasMore = true;
                            mAfterCommentCouponListAction.setPage_no(null);
                            mAfterCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                            loadData(Constant.Loader.COUPON_MY_COUPON_LIST_AFTER_COMMENT, mAfterCommentCouponListAction, mAfterCommentCouponListCallbacks);
                            break;
                        case R.id.radio_btn_out_of_date:
                            isOutOfDateLoading = true;

                            mOutOfDateHasMore = true;
                            mOutOfDateCouponListAction.setPage_no(null);
                            mOutOfDateCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                            loadData(Constant.Loader.COUPON_MY_COUPON_LIST_OUT_OF_DATE, mOutOfDateCouponListAction, mOutOfDateCouponListCallbacks);
                            break;
                    }
                }

                // Load-more asks for the page after the one last requested. A null page_no,
                // meaning only the first page was loaded, becomes "2", and "3" becomes "4".
                // Request type MORE makes the callback append, and a failed request steps page_no
                // back through stepBackFailedLoadMore.
                public void onEvent(PackageListLoadMoreEvent event) {
                    switch (couponStateRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.radio_btn_useable:
                            if (mUseableHasMore && !isUseableLoading) {
                                isUseableLoading = true;

                                mUseableCouponListAction.setPage_no(mUseableCouponListAction.getPage_no() == null ? "2" : (Integer.valueOf(mUseableCouponListAction.getPage_no()) + 1) + "");
                                mUseableCouponListAction.setRequest_type(RequestType.MORE.ordinal());
                                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_USEABLE, mUseableCouponListAction, mUseableCouponListCallbacks);
                            }
                            break;
                        case R.id.radio_btn_before_comment:
                            if (mBeforeCommentHasMore && !isBeforeCommentLoading) {
                                isBeforeCommentLoading = true;

                                mBeforeCommentCouponListAction.setPage_no(mBeforeCommentCouponListAction.getPage_no() == null ? "2" : (Integer.valueOf(mBeforeCommentCouponListAction.getPage_no()) + 1) + "");
                                mBeforeCommentCouponListAction.setRequest_type(RequestType.MORE.ordinal());
                                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_BEFORE_COMMENT, mBeforeCommentCouponListAction, mBeforeCommentCouponListCallbacks);
                            }
                            break;
                        case R.id.radio_btn_after_comment:
                            if (mAfterCommentHasMore && !isAfterCommentLoading) {
                                isAfterCommentLoading = true;

                                mAfterCommentCouponListAction.setPage_no(mAfterCommentCouponListAction.getPage_no() == null ? "2" : (Integer.valueOf(mAfterCommentCouponListAction.getPage_no()) + 1) + "");
                                mAfterCommentCouponListAction.setRequest_type(RequestType.MORE.ordinal());
                                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_AFTER_COMMENT, mAfterCommentCouponListAction, mAfterCommentCouponListCallbacks);
                            }
                            break;
                        case R.id.radio_btn_out_of_date:
                            if (mOutOfDateHasMore && !isOutOfDateLoading) {
                                isOutOfDateLoading = true;

                                mOutOfDateCouponListAction.setPage_no(mOutOfDateCouponListAction.getPage_no() == null ? "2" : (Integer.valueOf(mOutOfDateCouponListAction.getPage_no()) + 1) + "");
                                mOutOfDateCouponListAction.setRequest_type(RequestType.MORE.ordinal());
                                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_OUT_OF_DATE, mOutOfDateCouponListAction, mOutOfDateCouponListCallbacks);
                            }
                            break;
                    }

                }

                // A login sets the new user id on every list action and resets all four tabs to
                // their first page with has-more true. It then reloads all four lists and the
                // bonus counts, so every tab shows the new user's coupons.
                public void onEvent(LoginEvent event) {
                    Logger.e("用户ID : " + event.getUserId());
                    mUseableCouponListAction.setUser_id(event.getUserId() + "");
                    mBeforeCommentCouponListAction.setUser_id(event.getUserId() + "");
                    mAfterCommentCouponListAction.setUser_id(event.getUserId() + "");
                    mOutOfDateCouponListAction.setUser_id(event.getUserId() + "");

                    mUseableHasMore = true;
                    mBeforeCommentHasMore = true;
                    mAfterCommentHasMore = true;
                    mOutOfDateHasMore = true;

                    mUseableCouponListAction.setPage_no(null);
                    mUseableCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    mBeforeCommentCouponListAction.setPage_no(null);
                    mBeforeCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    mAfterCommentCouponListAction.setPage_no(null);
                    mAfterCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    mOutOfDateCouponListAction.setPage_no(null);
                    mOutOfDateCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_USEABLE, mUseableCouponListAction, mUseableCouponListCallbacks);
                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_BEFORE_COMMENT, mBeforeCommentCouponListAction, mBeforeCommentCouponListCallbacks);
                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_AFTER_COMMENT, mAfterCommentCouponListAction, mAfterCommentCouponListCallbacks);
                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_OUT_OF_DATE, mOutOfDateCouponListAction, mOutOfDateCouponListCallbacks);
                    loadBonus();
                }

                public void onEvent(LogoutEvent event) {
                    // Logout empties all four lists and redraws their adapters. Has-more flags,
                    // paging and the state view stay as they are until the next login resets them.
                    mUseableCouponList.clear();
                    mUseableCouponAdapter.notifyDataSetChanged();
                    mBeforeCommentCouponList.clear();
                    mBeforeCommentCouponAdapter.notifyDataSetChanged();
                    mAfterCommentCouponList.clear();
                    mAfterCommentCouponAdapter.notifyDataSetChanged();
                    mOutOfDateCouponList.clear();
                    mOutOfDateCouponAdapter.notifyDataSetChanged();
                }

                public void onEvent(CouponSendReviewResult event) {
                    // A review result reloads only the before-comment and after-comment tabs from
                    // their first page, together with the bonus counts; the other two tabs keep
                    // their lists.
                    mBeforeCommentHasMore = true;
                    mAfterCommentHasMore = true;
                    mBeforeCommentCouponListAction.setPage_no(null);
                    mBeforeCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    mAfterCommentCouponListAction.setPage_no(null);
                    mAfterCommentCouponListAction.setRequest_type(RequestType.LATEST.ordinal());

                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_BEFORE_COMMENT, mBeforeCommentCouponListAction, mBeforeCommentCouponListCallbacks);
                    loadData(Constant.Loader.COUPON_MY_COUPON_LIST_AFTER_COMMENT, mAfterCommentCouponListAction, mAfterCommentCouponListCallbacks);
                    loadBonus();
                }

                public void onEvent(RedirectEvent event) {
                    // Only a redirect with index 2 reloads the useable tab. It reads the user id
                    // from preferences again, getting -1 when none is stored, and restarts that
                    // tab from its first page.
                    if (event.getIndex() == 2) {
                        mUseableCouponListAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
                        mUseableHasMore = true;
                        mUseableCouponListAction.setPage_no(null);
                        mUseableCouponListAction.setRequest_type(RequestType.LATEST.ordinal());
                        loadData(Constant.Loader.COUPON_MY_COUPON_LIST_USEABLE, mUseableCouponListAction, mUseableCouponListCallbacks);
                    }
                }

                public void onEvent(UpdateBonusAndShellInPackage event) {
                    // Both the text and the button follow the tab checked when the event arrives.
                    // On the before-comment tab the shell tip replaces the counts and the send
                    // button is hidden. On any other tab the two counts are formatted into
                    // strBonusTip and the button is shown.
                    mBonusNums.setText(Html.fromHtml(
                            couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_before_comment ?
                                    strShellTip :
                                    String.format(strBonusTip, event.getBonus(), event.getShell())
                    ));
                    mSendGiftBtn.setVisibility(couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_before_comment ? View.GONE : View.VISIBLE);
                }
            }).tryToRegisterIfNot();

            // The adapters are bound to the same list objects the callbacks fill, so they stay
            // valid across refreshes, load-more and logout.
            mUseableCouponAdapter = new UseableCouponAdapter(getActivity(), mUseableCouponList);
            mBeforeCommentCouponAdapter = new BeforeCommentCouponAdapter(getActivity(), mBeforeCommentCouponList);
            mAfterCommentCouponAdapter = new AfterCommentCouponAdapter(getActivity(), mAfterCommentCouponList);
            mOutOfDateCouponAdapter = new OutOfDateCouponAdapter(getActivity(), mOutOfDateCouponList);

            Logger.w("PackageFragment view created!");

            mSendGiftBtn = (Button) mFragmentView.findViewById(R.id.btn_send_gift);
            mBonusNums = (TextView) mFragmentView.findViewById(R.id.package_bonus_num);

            mSendGiftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.gotoActivity(getActivity(), SendBonusActivity.class);
                }
            });

            // When logged in, all four tabs are requested up front, so later tab switches can show
            // data already loaded. When logged out nothing is requested here, and the lists stay
            // empty until a LoginEvent arrives.
            if (UvApp.getInstance().isLogin()) {
                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_USEABLE, mUseableCouponListAction, mUseableCouponListCallbacks);
                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_BEFORE_COMMENT, mBeforeCommentCouponListAction, mBeforeCommentCouponListCallbacks);
                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_AFTER_COMMENT, mAfterCommentCouponListAction, mAfterCommentCouponListCallbacks);
                loadData(Constant.Loader.COUPON_MY_COUPON_LIST_OUT_OF_DATE, mOutOfDateCouponListAction, mOutOfDateCouponListCallbacks);
                loadBonus();
            }
            ((RadioButton) couponStateRadioGroup.findViewById(R.id.radio_btn_useable)).setChecked(true);
        }
        // On later calls the cached view is returned without rewiring listeners or loading data
        // again.
        return mFragmentView;
    }

    /**
     * The stored user id is read with -1 as the default when none is saved, and each list action
     * gets its fixed coupon status. page_no and request type are not touched here; the event
     * handlers set them.
     */
    private void initActions() {
        mCouponMyReviewCouponAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
        mCouponMyReviewCouponAction.setTotal("1");

        mUseableCouponListAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
        mBeforeCommentCouponListAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
        mAfterCommentCouponListAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
        mOutOfDateCouponListAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");

        mUseableCouponListAction.setCoupon_status(CouponState.USEABLE);
        mBeforeCommentCouponListAction.setCoupon_status(CouponState.BEFORE_COMMENT);
        mAfterCommentCouponListAction.setCoupon_status(CouponState.AFTER_COMMENT);
        mOutOfDateCouponListAction.setCoupon_status(CouponState.OUT_OF_DATE);
    }

    @Override
    public void onResume() {
        // Each resume picks the layout from the current login state: the matching layout is
        // brought to the front and shown, and the other is hidden. Logging in or out elsewhere
        // therefore takes effect here without rebuilding the view.
        super.onResume();
        (UvApp.getInstance().isLogin() ? mLoginLayout : mNotLoginLayout).bringToFront();
        (UvApp.getInstance().isLogin() ? mLoginLayout : mNotLoginLayout).setVisibility(View.VISIBLE);
        (UvApp.getInstance().isLogin() ? mNotLoginLayout : mLoginLayout).setVisibility(View.GONE);
        Logger.e("Package onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Logger.w("Remove view from rootView!");
        // Detaching the cached view from its parent lets the next onCreateView return it again,
        // because an Android view can have only one parent at a time.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        super.onDestroyView();
    }

    /**
     * A failed load-more steps the action back to the page it asked for, so the next one asks for
     * it again.
     */
    private static void stepBackFailedLoadMore(CouponMyCouponListAction action) {
        // Only MORE requests step back. Example: a load-more raised page_no from "3" to "4"; if it
        // fails, page_no returns to "3" and the next load-more asks for "4" again. A failed
        // refresh is LATEST, so its null page_no is left alone.
        if (action.getRequest_type() == RequestType.MORE.ordinal()) {
            action.setPage_no("" + (Integer.valueOf(action.getPage_no()) - 1));
        }
    }

    /**
     * The user id is read from preferences again before each request, so the counts follow the
     * stored user. mMyReviewCouponCallbacks receives the result and posts the counts as an event.
     */
    private void loadBonus() {
        mCouponMyReviewCouponAction.setUser_id(SPUtils.get(getActivity(), "user_id", -1) + "");
        mCouponMyReviewCouponAction.setTotal("1");
        UiUtils.loadData(PackageFragment.this, Constant.Loader.COUPON_MY_REVIEW_COUPON, UiUtils.withBundle("request_action_key", mCouponMyReviewCouponAction), mMyReviewCouponCallbacks);
    }

    /**
     * Every list request goes through here. The action is put into a bundle under
     * request_action_key and handed to UiUtils.loadData together with the tab's own loader id
     * constant and callbacks.
     */
    private void loadData(int loaderId, CouponMyCouponListAction action, LoaderManager.LoaderCallbacks<CouponMyCouponListResult> callbacks) {
        UiUtils.loadData(
                PackageFragment.this, loaderId, UiUtils.withBundle("request_action_key", action), callbacks
        );
    }

    /**
     * All four list callbacks work the same way. An error result shows the error view if its tab
     * is visible, a successful result is merged into the list, and the refresh header is closed
     * either way.
     */
    private LoaderManager.LoaderCallbacks<CouponMyCouponListResult> mUseableCouponListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponMyCouponListResult>() {

        @Override
        public Loader<CouponMyCouponListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mUseableCouponListCallbacks: onCreateLoader<" + id + ">");
            // The loader is given the tab's action field itself; the args bundle is not read here.
            return new CouponMyCouponListLoader(getActivity().getApplicationContext(), mUseableCouponListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyCouponListResult> loader, CouponMyCouponListResult data) {
            Logger.w("mUseableCouponListCallbacks: onLoadFinished");
            // A null result leaves the list as it is; the loading flag is cleared below and the
            // refresh header closed.
            if (data != null) {
                // Only an error_type of "0", in any case, counts as success. Null or any other
                // value is an error: the list, has-more and the state of hidden tabs are left
                // untouched, and the check further down handles the loading flag.
                if (data.getError_type() == null || !data.getError_type().equalsIgnoreCase("0")) {
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_useable) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    List<CouponInfo> couponInfoList = data.getList();
                    if (couponInfoList != null) {
                        // A LATEST result replaces the list and, on the visible tab, scrolls to the
                        // top. A MORE result is appended and keeps the scroll position.
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mUseableCouponList.clear();
                            mUseableCouponAdapter.notifyDataSetChanged();
                        }
                        mUseableCouponList.addAll(couponInfoList);
                        mUseableCouponAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_useable) {
                            mCouponPackageListView.setSelection(0);
                        }
                    }
                    // An empty or missing list means there are no further pages. Example: with 20
                    // coupons shown, a load-more that returns 0 keeps the 20 and stops further
                    // load-more for this tab until a refresh.
                    if (data.getList() == null || data.getList().size() == 0) {
                        mUseableHasMore = false;
                    }
                    // Clearing the flag on success makes the check below skip the page step-back.
                    // Only null and error results reach the step-back.
                    isUseableLoading = false;

                    // The footer and the empty or content state are changed only for the visible
                    // tab. Hidden tabs get theirs when they are checked again.
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_useable) {
                        footerHolder.hasMore(mUseableHasMore);
                        mMultiStateView.setViewState(mUseableCouponList.size() > 0 ?
                                MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }
            // A request that failed leaves the loading flag set: it is cleared here, and a failed
            // load-more steps back a page.
            if (isUseableLoading) {
                isUseableLoading = false;
                stepBackFailedLoadMore(mUseableCouponListAction);
            }
            // Runs for every result, including results for hidden tabs and requests that were not
            // started by a pull.
            mPtrFrameLayout.refreshComplete();
        }

        @Override
        public void onLoaderReset(Loader<CouponMyCouponListResult> loader) {
            Logger.w("mUseableCouponListCallbacks: onLoaderReset");
        }
    };

    /**
     * Same flow as the useable callbacks, tied to the before-comment list, flags, action and radio
     * button.
     */
    private LoaderManager.LoaderCallbacks<CouponMyCouponListResult> mBeforeCommentCouponListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponMyCouponListResult>() {

        @Override
        public Loader<CouponMyCouponListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mBeforeCommentCouponListCallbacks: onCreateLoader<" + id + ">");
            return new CouponMyCouponListLoader(getActivity().getApplicationContext(), mBeforeCommentCouponListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyCouponListResult> loader, CouponMyCouponListResult data) {
            Logger.w("mBeforeCommentCouponListCallbacks: onLoadFinished");
            if (data != null) {
                // An error shows the error view only while the before-comment tab is checked;
                // otherwise that tab's old list stays as it was.
                if (data.getError_type() == null || !data.getError_type().equalsIgnoreCase("0")) {
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_before_comment) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    List<CouponInfo> couponInfoList = data.getList();
                    if (couponInfoList != null) {
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mBeforeCommentCouponList.clear();
                            mBeforeCommentCouponAdapter.notifyDataSetChanged();
                        }
                        mBeforeCommentCouponList.addAll(couponInfoList);
                        mBeforeCommentCouponAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_before_comment) {
                            mCouponPackageListView.setSelection(0);
                        }
                    }
                    // A null list counts the same as an empty one here: has-more turns false and
                    // load-more stops for this tab.
                    if (data.getList() == null || data.getList().size() == 0) {
                        mBeforeCommentHasMore = false;
                    }
                    isBeforeCommentLoading = false;

                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_before_comment) {
                        footerHolder.hasMore(mBeforeCommentHasMore);
                        mMultiStateView.setViewState(mBeforeCommentCouponList.size() > 0 ?
                                MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }
            // Still set only after a null or error result; a failed load-more goes back one page.
            if (isBeforeCommentLoading) {
                isBeforeCommentLoading = false;
                stepBackFailedLoadMore(mBeforeCommentCouponListAction);
            }
            mPtrFrameLayout.refreshComplete();
        }

        @Override
        public void onLoaderReset(Loader<CouponMyCouponListResult> loader) {
            Logger.w("mBeforeCommentCouponListCallbacks: onLoaderReset");
        }
    };

    /**
     * Same flow as the useable callbacks, tied to the after-comment list, flags, action and radio
     * button.
     */
    private LoaderManager.LoaderCallbacks<CouponMyCouponListResult> mAfterCommentCouponListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponMyCouponListResult>() {

        @Override
        public Loader<CouponMyCouponListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mAfterCommentCouponListCallbacks: onCreateLoader<" + id + ">");
            return new CouponMyCouponListLoader(getActivity().getApplicationContext(), mAfterCommentCouponListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyCouponListResult> loader, CouponMyCouponListResult data) {
            Logger.w("mAfterCommentCouponListCallbacks: onLoadFinished");
            if (data != null) {
                // Success needs error_type "0"; anything else leaves the list as it was and shows
                // the error view only on the visible tab.
                if (data.getError_type() == null || !data.getError_type().equalsIgnoreCase("0")) {
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_after_comment) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    List<CouponInfo> couponInfoList = data.getList();
                    if (couponInfoList != null) {
                        // A LATEST result, from a refresh, login or sent review, clears the list
                        // before adding the new page. A MORE result appends to it.
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mAfterCommentCouponList.clear();
                            mAfterCommentCouponAdapter.notifyDataSetChanged();
                        }
                        mAfterCommentCouponList.addAll(couponInfoList);
                        mAfterCommentCouponAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_after_comment) {
                            mCouponPackageListView.setSelection(0);
                        }
                    }
                    if (data.getList() == null || data.getList().size() == 0) {
                        mAfterCommentHasMore = false;
                    }
                    isAfterCommentLoading = false;

                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_after_comment) {
                        footerHolder.hasMore(mAfterCommentHasMore);
                        mMultiStateView.setViewState(mAfterCommentCouponList.size() > 0 ?
                                MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }
            // Still set only after a null or error result; a failed load-more goes back one page.
            if (isAfterCommentLoading) {
                isAfterCommentLoading = false;
                stepBackFailedLoadMore(mAfterCommentCouponListAction);
            }
            mPtrFrameLayout.refreshComplete();
        }

        @Override
        public void onLoaderReset(Loader<CouponMyCouponListResult> loader) {
            Logger.w("mAfterCommentCouponListCallbacks: onLoaderReset");
        }
    };

    /**
     * Same flow as the useable callbacks, tied to the out-of-date list, flags, action and radio
     * button.
     */
    private LoaderManager.LoaderCallbacks<CouponMyCouponListResult> mOutOfDateCouponListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponMyCouponListResult>() {

        @Override
        public Loader<CouponMyCouponListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mOutOfDateCouponListCallbacks: onCreateLoader<" + id + ">");
            return new CouponMyCouponListLoader(getActivity().getApplicationContext(), mOutOfDateCouponListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyCouponListResult> loader, CouponMyCouponListResult data) {
            Logger.w("mOutOfDateCouponListCallbacks: onLoadFinished");
            if (data != null) {
                // Success needs error_type "0"; anything else leaves the list as it was and shows
                // the error view only on the visible tab.
                if (data.getError_type() == null || !data.getError_type().equalsIgnoreCase("0")) {
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_out_of_date) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    List<CouponInfo> couponInfoList = data.getList();
                    if (couponInfoList != null) {
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                            mOutOfDateCouponList.clear();
                            mOutOfDateCouponAdapter.notifyDataSetChanged();
                        }
                        mOutOfDateCouponList.addAll(couponInfoList);
                        mOutOfDateCouponAdapter.notifyDataSetChanged();
                        if (data.getRequest_type() == RequestType.LATEST.ordinal()
                                && couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_out_of_date) {
                            mCouponPackageListView.setSelection(0);
                        }
                    }
                    if (data.getList() == null || data.getList().size() == 0) {
                        mOutOfDateHasMore = false;
                    }
                    isOutOfDateLoading = false;

                    // Footer and state view change only while this tab is visible. Otherwise the
                    // radio listener redraws them from the saved flag and list size when the tab
                    // is checked.
                    if (couponStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_out_of_date) {
                        footerHolder.hasMore(mOutOfDateHasMore);
                        mMultiStateView.setViewState(mOutOfDateCouponList.size() > 0 ?
                                MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }
            // Still set only after a null or error result; a failed load-more goes back one page.
            if (isOutOfDateLoading) {
                isOutOfDateLoading = false;
                stepBackFailedLoadMore(mOutOfDateCouponListAction);
            }
            mPtrFrameLayout.refreshComplete();
        }

        @Override
        public void onLoaderReset(Loader<CouponMyCouponListResult> loader) {
            Logger.w("mOutOfDateCouponListCallbacks: onLoaderReset");
        }
    };

    /**
     * Feeds the header counts from the review-coupon request. The UI is updated through an
     * UpdateBonusAndShellInPackage event rather than directly, and the handler registered in
     * onCreateView receives it.
     */
    private LoaderManager.LoaderCallbacks<CouponMyReviewCouponResult> mMyReviewCouponCallbacks
            = new LoaderManager.LoaderCallbacks<CouponMyReviewCouponResult>() {

        @Override
        public Loader<CouponMyReviewCouponResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mMyReviewCouponCallbacks: onCreateLoader<" + id + ">");
            // The loader is given the shared review action, whose user id and total loadBonus sets
            // just before each request.
            return new CouponMyReviewCouponLoader(getActivity().getApplicationContext(), mCouponMyReviewCouponAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyReviewCouponResult> loader, CouponMyReviewCouponResult data) {
            Logger.w("mMyReviewCouponCallbacks: onLoadFinished");
            if (data != null) {
                // The counts are replaced only on success. On an error the last known values, 0
                // before any success, are posted again, so the header is still redrawn for the
                // current tab. A null result posts nothing.
                if (data.getError_type() != null && data.getError_type().equalsIgnoreCase("0")) {
                    bonusNum = data.getTotal();
                    shellNum = data.getBeike();
                }
                EventCenter.getInstance().post(new UpdateBonusAndShellInPackage(bonusNum, shellNum));
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponMyReviewCouponResult> loader) {
            Logger.w("mMyReviewCouponCallbacks: onLoaderReset");
        }
    };


}
