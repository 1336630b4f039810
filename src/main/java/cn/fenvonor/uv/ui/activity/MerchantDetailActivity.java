/*
 * Shows one store's details: it reads a store_id from the launching intent, requests the store
 * info through a loader, and fills the image, name, address, rating, latest review, coupon list
 * and intro from the result. onCreate binds the views, builds the title bar, sizes the image,
 * attaches click listeners and then calls loadData. loadData puts the MultiStateView into its
 * loading state, and onLoadFinished moves it to content or error; tapping the error layout loads
 * again. The fields mobile, title, imageUrl and storeDetailInfo are written only by a successful
 * load and are read later by the call, share and full-detail click handlers. A RedirectEvent
 * closes the screen.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.CommonCouponListAdapter;
import cn.fenvonor.uv.api.action.CouponStoreInfoAction;
import cn.fenvonor.uv.api.loader.CouponStoreInfoLoader;
import cn.fenvonor.uv.api.result.CouponStoreInfoResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.model.MerchantInfo;
import cn.fenvonor.uv.model.ReviewInfo;
import cn.fenvonor.uv.share.UMengShareManager;
import cn.fenvonor.uv.ui.dialog.NumberListDialog;
import cn.fenvonor.uv.ui.holder.CommonBottomListViewHolder;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.DataUtils;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.util.LocalDisplay;

import java.util.List;

/**
 * getCloseWarning and getFragmentContainerId are overridden at the end of the class with null and
 * 0.
 */
public class MerchantDetailActivity extends XActivity {

    @Bind(R.id.merchant_detail_view_merchant_row)
    TableRow merchantDetailViewMerchantRow;
    @Bind(R.id.msv_merchant_detail)
    MultiStateView msvMerchantDetail;
    @Bind(R.id.merchant_detail_image)
    ImageView merchantImage;
    @Bind(R.id.merchant_detail_name)
    TextView merchantName;
    @Bind(R.id.merchant_detail_icon_locate)
    TextView iconLocate;
    @Bind(R.id.merchant_detail_address)
    TextView merchantAddress;
    @Bind(R.id.merchant_detail_telephone)
    ImageView iconTelephone;
    @Bind(R.id.merchant_detail_rating_bar)
    RatingBar merchantRatingBar;
    @Bind(R.id.merchant_detail_score)
    TextView merchantScore;
    @Bind(R.id.merchant_detail_latest_review_user)
    TextView latestReviewUser;
    @Bind(R.id.merchant_detail_latest_review_rating_bar)
    RatingBar latestRatingBar;
    @Bind(R.id.merchant_detail_latest_review_date)
    TextView latestReviewDate;
    @Bind(R.id.merchant_detail_latest_review_content)
    TextView latestReviewContent;
    @Bind(R.id.merchant_detail_review_row)
    TableRow buttonShowAllReviews;
    @Bind(R.id.merchant_detail_review_nums)
    TextView reviewNums;
    @Bind(R.id.merchant_detail_introduce)
    TextView merchantIntroduce;
    @Bind(R.id.merchant_detail_latest_review_layout)
    LinearLayout mReviewLayout;
    /**
     * Not bound by id but created in onCreate. onLoadFinished uses its header text, list and
     * footer button to show the coupons.
     */
    CommonBottomListViewHolder mBottomListViewHolder;

    /**
     * Telephone text from the last successful load. DataUtils.getNumberArray turns it into the
     * entries of the number dialog.
     */
    private String mobile;
    private String title;
    private String imageUrl;
    private String url;
    /**
     * Read from the intent extra in onCreate. It is used as the request parameter, passed to the
     * review list, and placed into the share link.
     */
    private String store_id;
    /**
     * Holds the full intro for StoreDetailActivity, while the on-screen intro uses the image-free
     * variant.
     */
    private String storeDetailInfo;
    /**
     * One action object is kept for the screen's lifetime. onCreate sets its store id, and both
     * the loader and the bundle built in loadData receive this same instance.
     */
    private CouponStoreInfoAction mCouponStoreInfoAction = new CouponStoreInfoAction();
    /**
     * The %s is filled with the review count in onLoadFinished.
     */
    private String strReviewNum = "查看全部 %s 条评论";
    private TitlebarHolder mTitlebarHolder;
    /**
     * Only latitude and longitude are ever set on this object. It is passed to the map screen as a
     * Parcelable.
     */
    private MerchantInfo mMerchantInfo = new MerchantInfo();
    /**
     * A single listener is shared by every clickable view and dispatches on the view id.
     * initOnClickListener attaches it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
                case R.id.uv_titlebar_btn_right:
                    // Shares the title and image kept from the last load, with a link built from
                    // store_id.
                    new UMengShareManager(MerchantDetailActivity.this).openShare(title, "打折优惠，免费领取", String.format("http://m.coupons.example/index.php?app=coupon&func=storeDetail&store_id=%s", store_id), imageUrl);
                    break;
                case R.id.merchant_detail_telephone:
                    new NumberListDialog(MerchantDetailActivity.this, DataUtils.getNumberArray(mobile)).show();
                    break;
                // The locate icon and the address text fall through to the same case, so both open
                // the map with mMerchantInfo.
                case R.id.merchant_detail_icon_locate:
                case R.id.merchant_detail_address:
                    Bundle bundleLocate = new Bundle();
                    bundleLocate.putParcelable("parcelable", mMerchantInfo);
                    UiUtils.gotoActivityWithBundle(MerchantDetailActivity.this, BaiduMapActivity.class, bundleLocate);
                    break;
                case R.id.merchant_detail_review_row:
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", store_id);
                    UiUtils.gotoActivityWithBundle(MerchantDetailActivity.this, CommentListActivity.class, bundle);
                    break;
                case R.id.merchant_detail_view_merchant_row:
                    Bundle storeBundle = new Bundle();
                    storeBundle.putString("store_detail", storeDetailInfo);
                    UiUtils.gotoActivityWithBundle(MerchantDetailActivity.this, StoreDetailActivity.class, storeBundle);
                    break;
            }
        }
    };
    private LoaderManager.LoaderCallbacks<CouponStoreInfoResult> mStoreInfoCallbacks = new LoaderManager.LoaderCallbacks<CouponStoreInfoResult>() {
        @Override
        public Loader<CouponStoreInfoResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mStoreInfoCallbacks: onCreateLoader<" + id + ">");
            // The loader wraps the shared action, so it requests the store id that onCreate set on
            // it.
            return new CouponStoreInfoLoader(getApplicationContext(), mCouponStoreInfoAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponStoreInfoResult> loader, CouponStoreInfoResult data) {
            Logger.w("mStoreInfoCallbacks: onLoadFinished");
            if (data != null) {
                // An error type of "0" means success. Any other value shows the error state, whose
                // layout reloads when tapped.
                if (data.getError_type().equals("0")) {
                    // If copying the coordinates throws, mMerchantInfo becomes null and the rest
                    // of the result is still shown.
                    try {
                        mMerchantInfo.setLatitude(data.getLatitude());
                        mMerchantInfo.setLongitude(data.getLongitude());
                    } catch (Exception e) {
                        mMerchantInfo = null;
                    }
                    UiUtils.displayImage(UvApp.getInstance().getImageLoader(), data.getStoreImage(), merchantImage);
                    merchantName.setText(data.getStoreName());
                    merchantAddress.setText(data.getAddress());
                    // The score string is parsed for the bar and shown unchanged as text. For
                    // example, "4.5" gives four and a half stars and the label 4.5.
                    merchantRatingBar.setRating(Float.valueOf(data.getScores()));
                    merchantScore.setText(data.getScores());

                    ReviewInfo reviewInfo = data.getReview();

                    mobile = data.getTelephone();
                    if (reviewInfo != null) {
                        // An is_anonymous of 0 shows the reviewer's name. Any other value shows a
                        // fixed anonymous label.
                        latestReviewUser.setText(reviewInfo.getIs_anonymous() == 0 ? data.getReview().getUser_name() : "匿名用户");
                        // insert_time is in seconds and is multiplied by 1000 to get milliseconds
                        // before being formatted as year-month-day. For example, 86400 becomes
                        // 86,400,000 ms.
                        latestReviewDate.setText(TimeUtils.format(Long.valueOf(reviewInfo.getInsert_time()) * 1000L, "%Y-%m-%d"));
                        latestRatingBar.setRating(reviewInfo.getScores());
                        latestReviewContent.setText(reviewInfo.getReviews());
                        // With more than one review, the row text shows the count, so "3" fills
                        // the format with 3. With one or fewer, the show-all row is hidden.
                        if (Integer.valueOf(data.getReviewsNum()) > 1) {
                            reviewNums.setText(String.format(strReviewNum, data.getReviewsNum()));
                        } else {
                            buttonShowAllReviews.setVisibility(View.GONE);
                        }
                        // The latest-review block is made visible only when the result carries a
                        // review.
                        mReviewLayout.setVisibility(View.VISIBLE);
                    }

                    List<CouponInfo> list = data.getCouponList();
                    if (list != null) {
                        mBottomListViewHolder.headerText.setText("优惠");
                        CommonCouponListAdapter couponListAdapter = new CommonCouponListAdapter(MerchantDetailActivity.this, list);
                        // An empty list still gets its adapter. notifyEmpty is called first, so
                        // the holder can show its empty state.
                        if (list.size() == 0) {
                            mBottomListViewHolder.notifyEmpty();
                        }
                        mBottomListViewHolder.noScrollListView.setAdapter(couponListAdapter);
                        mBottomListViewHolder.noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Logger.w("卡券列表<点击> Position: " + position);
                                Bundle bundle = new Bundle();
                                // The coupon id sent to the detail screen is the row id the
                                // adapter reports for the clicked position.
                                bundle.putString("coupon_id", "" + id);
                                UiUtils.gotoActivityWithBundle(getBaseContext(), CouponDetailActivity.class, bundle);
                            }
                        });
                        mBottomListViewHolder.footerButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer opens the general coupon list with no store filter.
                                UiUtils.gotoActivity(MerchantDetailActivity.this, CouponListActivity.class);
                            }
                        });
                        // Runs only when a coupon list came back, so the bottom section stays in
                        // its initial state otherwise.
                        mBottomListViewHolder.showLayout();
                    }

                    merchantIntroduce.setText(data.getIntroNoImg());
                    storeDetailInfo = data.getIntro();
                    // The share title is built from the store name here and read by the share
                    // button.
                    title = String.format("有味卡券优惠：%s店", data.getStoreName());
                    imageUrl = data.getStoreImage();
                    // The content state is set last, after every view has been filled.
                    msvMerchantDetail.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    msvMerchantDetail.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        }

        // Only logs. No views or fields reference the old result, so there is nothing to release.
        @Override
        public void onLoaderReset(Loader<CouponStoreInfoResult> loader) {
            Logger.w("mStoreInfoCallbacks: onLoaderReset");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("商家详情");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.setBackgroundResource(R.drawable.btn_share);

        // The error layout of the MultiStateView acts as a retry button by calling loadData again.
        msvMerchantDetail.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // image height is two thirds of the screen width
        ViewGroup.LayoutParams lp = merchantImage.getLayoutParams();
        // Integer division happens before doubling. A 1080-pixel-wide screen gives 360 and then a
        // height of 720, while 1000 pixels gives 333 and then 666.
        int widthPixels = LocalDisplay.SCREEN_WIDTH_PIXELS / 3;
        lp.height = widthPixels * 2;
        merchantImage.setLayoutParams(lp);

        // This must exist before any load result arrives, because onLoadFinished uses it
        // unconditionally.
        mBottomListViewHolder = new CommonBottomListViewHolder(this);

        // Runs after ButterKnife.bind and the title bar setup, because it attaches the listener to
        // those views.
        initOnClickListener();

        store_id = getIntent().getExtras().getString("store_id");

        // This must come before loadData so that the request carries the store id.
        mCouponStoreInfoAction.setStore_id(store_id);

        // Registers this activity with the event center, so a RedirectEvent finishes it.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(RedirectEvent event) {
                finish();
            }
        });

        loadData();
    }

    private void initOnClickListener() {
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnRight.setOnClickListener(mOnClickListener);
        iconTelephone.setOnClickListener(mOnClickListener);
        buttonShowAllReviews.setOnClickListener(mOnClickListener);
        merchantDetailViewMerchantRow.setOnClickListener(mOnClickListener);
        iconLocate.setOnClickListener(mOnClickListener);
        merchantAddress.setOnClickListener(mOnClickListener);
    }

    /**
     * Called from onCreate and from the error retry. It shows the loading state, then passes the
     * action in a bundle under request_action_key to UiUtils.loadData, together with the
     * COUPON_STORE_INFO loader id and the callbacks above.
     */
    private void loadData() {
        msvMerchantDetail.setViewState(MultiStateView.VIEW_STATE_LOADING);
        UiUtils.loadData(this, Constant.Loader.COUPON_STORE_INFO, UiUtils.withBundle("request_action_key", mCouponStoreInfoAction), mStoreInfoCallbacks);
    }

    @Override
    protected String getCloseWarning() {
        // Returns null, so no close warning text is supplied.
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        // Returns 0 because this screen hosts no fragment container.
        return 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume here is paired with the pause in onPause, once per visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
