/*
 * Lists the current user's reviewed coupons in a pull-to-refresh ListView and pages through them.
 * A pull, or the automatic refresh 500 ms after creation, clears page_no and requests LATEST.
 * Reaching the footer while hasMore is true and isLoading is false raises page_no and requests
 * MORE. Both paths set fields on the one shared request object and call loadData, and
 * onLoadFinished then replaces or appends to mCouponInfoList, which the adapter displays. The
 * isLoading and hasMore flags keep the two paths from overlapping and stop paging once a reply
 * comes back empty.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.SendBonusAdapter;
import cn.fenvonor.uv.api.action.CouponMyReviewCouponAction;
import cn.fenvonor.uv.api.loader.CouponMyReviewCouponLoader;
import cn.fenvonor.uv.api.result.CouponMyReviewCouponResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.RequestType;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.holder.CommonFooterHolder;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SendBonusActivity extends XActivity {

    @Bind(R.id.activity_send_bonus_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.activity_send_bonus_list)
    ListView mSendBonusListView;

    private TitlebarHolder mTitlebarHolder;

    private CommonFooterHolder footerHolder;

    /**
     * Turns false when a reply carries a null or empty list, and back to true on each
     * pull-to-refresh; paging runs only while it is true.
     */
    private boolean hasMore = true;

    /**
     * Set before each request and cleared in onLoadFinished, so scrolling cannot start a second
     * page request while one is pending.
     */
    private boolean isLoading = false;

    private SendBonusAdapter mSendBonusAdapter;

    /**
     * The adapter is built over this same list, so it must be changed in place with clear and
     * addAll rather than reassigned.
     */
    private List<CouponInfo> mCouponInfoList = new ArrayList<CouponInfo>();

    /**
     * One request object shared by refresh, paging and onCreateLoader; its page_no and
     * request_type decide which page is fetched and how the reply is merged.
     */
    private CouponMyReviewCouponAction mCouponMyReviewCouponAction = new CouponMyReviewCouponAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bonus);
        ButterKnife.bind(this);
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("发红包");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        initOnClickListener();

        // Stored user id, or -1 when none is saved, sent as a string.
        mCouponMyReviewCouponAction.setUser_id(SPUtils.get(this, "user_id", -1) + "");
        mCouponMyReviewCouponAction.setTotal("0");

        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mSendBonusListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoading = true;
                hasMore = true;
                // A null page_no stands for the first page; paging then starts from 2.
                mCouponMyReviewCouponAction.setPage_no(null);
                mCouponMyReviewCouponAction.setRequest_type(RequestType.LATEST.ordinal());
                loadData();
            }
        });

        mSendBonusAdapter = new SendBonusAdapter(this, mCouponInfoList);
        mSendBonusListView.setAdapter(mSendBonusAdapter);

        View footer = LayoutInflater.from(this).inflate(R.layout.common_footer_view, null);
        footerHolder = new CommonFooterHolder(footer);
        // Added as not selectable; it still counts in getCount, which the scroll check relies on.
        mSendBonusListView.addFooterView(footer, null, false);

        mSendBonusListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so with 10 items the count is 11, and the
                // condition holds once position 10, the footer, is the last visible row and
                // scrolling has stopped.
                if (scrollState == SCROLL_STATE_IDLE && mSendBonusListView.getLastVisiblePosition() + 1 == mSendBonusListView.getCount() && hasMore && !isLoading) {
                    isLoading = true;

                    // null becomes "2", and "2" becomes "3".
                    mCouponMyReviewCouponAction.setPage_no(mCouponMyReviewCouponAction.getPage_no() == null ? "2"
                            : ((Integer.valueOf(mCouponMyReviewCouponAction.getPage_no()) + 1) + ""));
                    mCouponMyReviewCouponAction.setRequest_type(RequestType.MORE.ordinal());
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mSendBonusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // With no header views, position indexes mCouponInfoList directly; the review id
                // fills the %s in the page address.
                bundle.putString("url", String.format("http://m.couponsite.example/index.php?app=coupon&func=reviewCoupon&reviews_id=%s", mCouponInfoList.get(position).getReviewsId()));
                UiUtils.gotoActivityWithBundle(SendBonusActivity.this, WebViewActivity.class, bundle);
            }
        });

        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Triggers onRefreshBegin, so the first page loads through the same path as a
                // manual pull.
                mPtrFrameLayout.autoRefresh();
            }
        }, 500);
    }

    private void initOnClickListener() {
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    /**
     * Shared by refresh and paging; onCreateLoader builds the loader from the
     * mCouponMyReviewCouponAction field itself.
     */
    private void loadData() {
        // 1029 is the loader id of this list
        UiUtils.loadData(SendBonusActivity.this, Constant.Loader.COUPON_MY_REVIEW_COUPON, UiUtils.withBundle("request_action_key",
                mCouponMyReviewCouponAction), mMyReviewCouponCallbacks);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.uv_titlebar_btn_left:

                    finish();
                    break;
            }
        }
    };

    private LoaderManager.LoaderCallbacks<CouponMyReviewCouponResult> mMyReviewCouponCallbacks = new LoaderManager.LoaderCallbacks<CouponMyReviewCouponResult>() {

        @Override
        public Loader<CouponMyReviewCouponResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mMyReviewCouponCallbacks: onCreateLoader<" + id + ">");
            return new CouponMyReviewCouponLoader(getApplicationContext(), mCouponMyReviewCouponAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyReviewCouponResult> loader, CouponMyReviewCouponResult data) {
            Logger.w("mMyReviewCouponCallbacks: onLoadFinished");
            if (data != null) {
                List<CouponInfo> list = data.getList();
                if (list != null) {
                    // Chooses by the request type carried back in the result: a LATEST reply
                    // replaces the list, and a MORE reply appends to it.
                    if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                        mCouponInfoList.clear();
                    }

                    mCouponInfoList.addAll(list);
                    mSendBonusAdapter.notifyDataSetChanged();
                }

                try {
                    // Only an empty or missing list ends paging, so a last page that is short but
                    // non-empty leads to one more request that comes back empty.
                    if (data.getList() == null || data.getList().size() == 0) {
                        hasMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasMore = false;
                }
            } else if (mCouponMyReviewCouponAction.getRequest_type() == RequestType.MORE.ordinal()) {
                // A page that got no reply is asked for again on the next scroll.
                mCouponMyReviewCouponAction.setPage_no((Integer.valueOf(mCouponMyReviewCouponAction.getPage_no()) - 1) + "");
            }

            footerHolder.hasMore(hasMore);

            // Runs for every reply, null included, so a later scroll or pull can request again;
            // refreshComplete also closes the header after a paging request.
            isLoading = false;
            mPtrFrameLayout.refreshComplete();
        }

        @Override
        public void onLoaderReset(Loader<CouponMyReviewCouponResult> loader) {
            Logger.w("mMyReviewCouponCallbacks: onLoaderReset");
        }
    };

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics counts the session from this onResume to the matching onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
