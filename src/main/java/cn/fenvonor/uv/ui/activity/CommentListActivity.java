/*
 * Shows the reviews of one coupon in a given store as two tabs: all reviews, and reviews with
 * images. Each tab has its own list, adapter, request action, loader id and loader callbacks. Tab
 * switches, pull-to-refresh, scrolling to the end of the list and the error view's retry all lead
 * to loadData. Some call it directly; others post refresh or load-more events, and the handler
 * bound in onCreate turns those into page and request-type changes on the matching action. The
 * loader callbacks merge each result into that tab's list, update the paging flags, rating summary
 * and tab labels, and choose the multi-state view's state.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.CommentListAdapter;
import cn.fenvonor.uv.api.action.CouponGetReviewsListAction;
import cn.fenvonor.uv.api.loader.CouponGetReviewsListLoader;
import cn.fenvonor.uv.api.result.CouponGetReviewsListResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.RequestType;
import cn.fenvonor.uv.event.AllReviewLoadMoreEvent;
import cn.fenvonor.uv.event.AllReviewRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.ImageReviewLoadMoreEvent;
import cn.fenvonor.uv.event.ImageReviewRefreshEvent;
import cn.fenvonor.uv.model.ReviewInfo;
import cn.fenvonor.uv.ui.holder.CommonFooterHolder;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends XActivity {

    @Bind(R.id.comment_list_radio_group)
    RadioGroup mRadioGroup;

    @Bind(R.id.comment_list_all)
    RadioButton commentAll;
    @Bind(R.id.comment_list_pic)
    RadioButton commentPic;
    @Bind(R.id.comment_list_rating_bar)
    RatingBar commentRatingBar;
    @Bind(R.id.comment_list_average_score)
    TextView commentAverageScore;

    @Bind(R.id.comment_list_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.msv_comment_list)
    MultiStateView mMultiStateView;

    @Bind(R.id.comment_list_listview)
    ListView mCommentListView;

    /**
     * Per-tab flag that is cleared when a load returns a null or empty list and set again by that
     * tab's refresh event. The scroll listener posts load-more only while it is true.
     */
    private boolean allReviewHasMore = true;
    private boolean imageReviewHasMore = true;
    /**
     * Set when a refresh or load-more event starts a request and cleared on a successful result.
     * This keeps a scroll to the end from queuing a second load-more for the same tab.
     */
    private boolean isAllReviewLoading = false;
    private boolean isImageReviewLoading = false;

    /**
     * A single footer is shared by both tabs. Its more-to-come display follows whichever tab last
     * finished loading or was last selected.
     */
    private CommonFooterHolder footerHolder;

    private TitlebarHolder mTitlebarHolder;

    private String couponId;
    private String storeId;

    /**
     * These lists are handed to the adapters when the adapters are created, and the callbacks
     * mutate them in place, so the fields must not be reassigned.
     */
    private List<ReviewInfo> mReviewList = new ArrayList<>();
    private List<ReviewInfo> mReviewWithImageList = new ArrayList<>();

    private CommentListAdapter mCommentListAdapter;
    private CommentListAdapter mCommentWithImageListAdapter;

    /**
     * Request parameters for each tab. The event handlers change the page and request type on
     * these same objects before each load, and the loaders read them.
     */
    private CouponGetReviewsListAction mCouponGetReviewsListAction = new CouponGetReviewsListAction();
    private CouponGetReviewsListAction mCouponGetReviewsWithImageListAction = new CouponGetReviewsListAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("评价");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitlebarHolder.hideRightButton();

        // Binding must happen before any of the bound views are used below.
        ButterKnife.bind(this);

        // view states: 0 content, 1 error, 2 empty, 3 loading
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and reloads only the checked tab. It reuses the
                // action as it stands, so a failed load-more asks for the same page number again.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.comment_list_all:
                        loadData(Constant.Loader.COUPON_GET_REVIEWS_LIST, mCouponGetReviewsListAction, mReviewListCallbacks);
                        break;
                    case R.id.comment_list_pic:
                        loadData(Constant.Loader.COUPON_GET_REVIEWS_WITH_IMAGE_LIST, mCouponGetReviewsWithImageListAction, mReviewWithImageListCallbacks);
                        break;
                    default:
                }
            }
        });
        ((TextView)mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.empty_text)).setText("并没有评论啦~");

        // The extras must carry coupon_id and store_id. Both actions receive them once here and
        // keep them for every later request.
        Bundle bundle = getIntent().getExtras();
        couponId = bundle.getString("coupon_id");
        storeId = bundle.getString("store_id");
        initActions(couponId, storeId);

        // Switching tabs only rebinds the adapter and restores that tab's footer flag and
        // empty/content state from data already held. It starts no request.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.comment_list_all:
                        mCommentListView.setAdapter(mCommentListAdapter);
                        footerHolder.hasMore(allReviewHasMore);
                        mMultiStateView.setViewState(mReviewList.size() <= 0 ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                        break;
                    case R.id.comment_list_pic:
                        mCommentListView.setAdapter(mCommentWithImageListAdapter);
                        footerHolder.hasMore(imageReviewHasMore);
                        mMultiStateView.setViewState(mReviewWithImageList.size() <= 0 ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                        break;
                    default:
                }
            }
        });

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list itself is scrolled to its top, checked
                // against mCommentListView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCommentListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh goes through the event center, so the handler registered below resets
                // the checked tab's page and flags before loading.
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.comment_list_all:
                        EventCenter.getInstance().post(new AllReviewRefreshEvent());
                        break;
                    case R.id.comment_list_pic:
                        EventCenter.getInstance().post(new ImageReviewRefreshEvent());
                        break;
                    default:
                }
            }
        });

        mCommentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so the end is reached when the footer is the last
                // visible row. For example, with 10 reviews the count is 11 and the last visible
                // position must be 10.
                if (scrollState == SCROLL_STATE_IDLE && mCommentListView.getLastVisiblePosition() + 1 == mCommentListView.getCount()) {
                    switch (mRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.comment_list_all:
                            // Both checks stop a tab that is already loading, or has no more
                            // pages, from posting another load-more.
                            if (!isAllReviewLoading && allReviewHasMore) {
                                EventCenter.getInstance().post(new AllReviewLoadMoreEvent());
                            }
                            break;
                        case R.id.comment_list_pic:
                            if (!isImageReviewLoading && imageReviewHasMore) {
                                EventCenter.getInstance().post(new ImageReviewLoadMoreEvent());
                            }
                            break;
                        default:
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The footer and both adapters are built before the all tab is checked below. Checking it
        // fires the radio listener, which calls footerHolder and setAdapter.
        View footer = (LayoutInflater.from(this)).inflate(R.layout.common_footer_view, null);
        footerHolder = new CommonFooterHolder(footer);
        // Added as a non-selectable footer with no data object.
        mCommentListView.addFooterView(footer, null, false);

        mCommentListAdapter = new CommentListAdapter(this, mReviewList);
        mCommentWithImageListAdapter = new CommentListAdapter(this, mReviewWithImageList);

        ((RadioButton)mRadioGroup.findViewById(R.id.comment_list_all)).setChecked(true);

        // Each onEvent overload handles one event type. Refresh events reset page_no to null and
        // mark the tab as possibly having more, while load-more events step the page forward.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(AllReviewRefreshEvent event) {
                isAllReviewLoading = true;
                allReviewHasMore = true;
                mCouponGetReviewsListAction.setPage_no(null);
                // LATEST makes the callback replace the list instead of appending to it.
                mCouponGetReviewsListAction.setRequest_type(RequestType.LATEST.ordinal());
                loadData(Constant.Loader.COUPON_GET_REVIEWS_LIST, mCouponGetReviewsListAction, mReviewListCallbacks);
            }

            public void onEvent(ImageReviewRefreshEvent event) {
                isImageReviewLoading = true;
                imageReviewHasMore = true;
                mCouponGetReviewsWithImageListAction.setPage_no(null);
                mCouponGetReviewsWithImageListAction.setRequest_type(RequestType.LATEST.ordinal());
                loadData(Constant.Loader.COUPON_GET_REVIEWS_WITH_IMAGE_LIST, mCouponGetReviewsWithImageListAction, mReviewWithImageListCallbacks);
            }

            public void onEvent(AllReviewLoadMoreEvent event) {
                isAllReviewLoading = true;
                // page_no is held as a string, and null stands for the first page. A load-more
                // after null asks for "2"; after "2" it asks for "3", and so on.
                mCouponGetReviewsListAction.setPage_no(mCouponGetReviewsListAction.getPage_no() == null ? "2" : "" + (Integer.valueOf(mCouponGetReviewsListAction.getPage_no()) + 1));
                mCouponGetReviewsListAction.setRequest_type(RequestType.MORE.ordinal());
                loadData(Constant.Loader.COUPON_GET_REVIEWS_LIST, mCouponGetReviewsListAction, mReviewListCallbacks);
            }

            public void onEvent(ImageReviewLoadMoreEvent event) {
                isImageReviewLoading = true;
                mCouponGetReviewsWithImageListAction.setPage_no(mCouponGetReviewsWithImageListAction.getPage_no() == null ? "2" : "" + (Integer.valueOf(mCouponGetReviewsWithImageListAction.getPage_no()) + 1));
                mCouponGetReviewsWithImageListAction.setRequest_type(RequestType.MORE.ordinal());
                loadData(Constant.Loader.COUPON_GET_REVIEWS_WITH_IMAGE_LIST, mCouponGetReviewsWithImageListAction, mReviewWithImageListCallbacks);
            }
        }).tryToRegisterIfNot();

        // Both tabs load at start, so both tab labels get their counts before the image tab is
        // ever opened. These first requests use whatever page and request type the actions
        // currently hold.
        loadData(Constant.Loader.COUPON_GET_REVIEWS_LIST, mCouponGetReviewsListAction, mReviewListCallbacks);
        loadData(Constant.Loader.COUPON_GET_REVIEWS_WITH_IMAGE_LIST, mCouponGetReviewsWithImageListAction, mReviewWithImageListCallbacks);
    }

    private void initActions(String couponId, String storeId) {
        mCouponGetReviewsListAction.setCoupon_id(couponId);
        mCouponGetReviewsWithImageListAction.setCoupon_id(couponId);
        mCouponGetReviewsListAction.setStore_id(storeId);
        mCouponGetReviewsWithImageListAction.setStore_id(storeId);
        // Only the image action carries the image filter, which is the sole difference between the
        // two requests.
        mCouponGetReviewsWithImageListAction.setImage("1");
    }

    private LoaderManager.LoaderCallbacks<CouponGetReviewsListResult> mReviewListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponGetReviewsListResult>() {

        @Override
        public Loader<CouponGetReviewsListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mReviewListCallbacks: onCreateLoader<" + id + ">");
            // The loader is built from the action field itself rather than from args, so the
            // changes made by the event handlers reach it.
            return new CouponGetReviewsListLoader(getApplicationContext(), mCouponGetReviewsListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponGetReviewsListResult> loader,
                                   CouponGetReviewsListResult data) {
            Logger.w("mReviewListCallbacks: onLoadFinished");
            // A result counts as success only when it is non-null and its error type equals "0".
            // Anything else shows the error view, whichever tab is on screen.
            if (data != null && data.getError_type().equalsIgnoreCase("0")) {
                // The page object is also posted to the event center for any other subscribers.
                EventCenter.getInstance().post(data.getPage());
                List<ReviewInfo> list = data.getList();
                if (list != null) {
                    // A LATEST result replaces the list, and any other request type appends to it;
                    // this is how load-more pages accumulate.
                    if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                        mReviewList.clear();
                    }
                    mReviewList.addAll(list);
                    mCommentListAdapter.notifyDataSetChanged();
                    // Both tabs write to the same rating bar and score text, so these show the
                    // average from whichever response arrived last.
                    commentRatingBar.setRating(data.getPage().getAvg_score());
                    commentAverageScore.setText(data.getPage().getAvg_score() + "");
                }

                // Only a null or empty page marks the end. A short page that is not empty does
                // not, so one extra empty request is what ends paging.
                if (list == null || list.size() == 0) {
                    allReviewHasMore = false;
                }

                // The label carries the total row count from the page.
                commentAll.setText(String.format("评价(%s)", data.getPage().getTotal_row()));

                // The footer follows this tab's flag even when the other tab is on screen. The
                // radio listener resets the footer and the view state when tabs switch.
                footerHolder.hasMore(allReviewHasMore);

                isAllReviewLoading = false;
                mPtrFrameLayout.refreshComplete();
                // The view state is set only when this tab is checked; otherwise the radio
                // listener sets it when the tabs switch.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.comment_list_all) {
                    mMultiStateView.setViewState(mReviewList.size() <= 0 ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                }
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The pull-to-refresh header is closed on failure as well.
                mPtrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponGetReviewsListResult> loader) {
            Logger.w("mReviewListCallbacks: onLoaderReset");
        }
    };

    private LoaderManager.LoaderCallbacks<CouponGetReviewsListResult> mReviewWithImageListCallbacks
            = new LoaderManager.LoaderCallbacks<CouponGetReviewsListResult>() {

        @Override
        public Loader<CouponGetReviewsListResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mReviewWithImageListCallbacks: onCreateLoader<" + id + ">");
            // Mirrors the all-review callbacks but reads the image action and writes the image
            // list, flags and count label.
            return new CouponGetReviewsListLoader(getApplicationContext(), mCouponGetReviewsWithImageListAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponGetReviewsListResult> loader,
                                   CouponGetReviewsListResult data) {
            Logger.w("mReviewWithImageListCallbacks: onLoadFinished");
            if (data != null && data.getError_type().equalsIgnoreCase("0")) {
                EventCenter.getInstance().post(data.getPage());
                List<ReviewInfo> list = data.getList();
                if (list != null) {
                    if (data.getRequest_type() == RequestType.LATEST.ordinal()) {
                        mReviewWithImageList.clear();
                    }
                    mReviewWithImageList.addAll(list);
                    mCommentWithImageListAdapter.notifyDataSetChanged();
                    commentRatingBar.setRating(data.getPage().getAvg_score());
                    commentAverageScore.setText(data.getPage().getAvg_score() + "");
                }

                if (list == null || list.size() == 0) {
                    imageReviewHasMore = false;
                }

                // This label uses the page's image row count, while the all tab uses the total row
                // count.
                commentPic.setText(String.format("晒图(%s)", data.getPage().getImage_row()));

                footerHolder.hasMore(imageReviewHasMore);

                isImageReviewLoading = false;
                mPtrFrameLayout.refreshComplete();
                // As in the all-review callbacks, the view state changes only while the image tab
                // is the checked one.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.comment_list_pic) {
                    mMultiStateView.setViewState(mReviewWithImageList.size() <= 0 ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                }
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                mPtrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponGetReviewsListResult> loader) {
            Logger.w("mReviewWithImageListCallbacks: onLoaderReset");
        }
    };

    private void loadData(int id, CouponGetReviewsListAction action,
                          LoaderManager.LoaderCallbacks<CouponGetReviewsListResult> callbacks) {
        // The action travels in the bundle under request_action_key, together with the loader id
        // and callbacks. The loader id decides which callbacks, and so which list, a result
        // reaches.
        UiUtils.loadData(this, id, UiUtils.withBundle("request_action_key", action), callbacks);
    }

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
        // Paired with MobclickAgent.onPause below so the analytics library can track this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
