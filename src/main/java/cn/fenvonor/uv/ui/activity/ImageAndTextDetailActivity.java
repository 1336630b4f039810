/*
 * Shows one coupon's details and lets the user receive or exchange it. The top half is a web page
 * loaded from the intent's "url" extra. The bottom bar is filled from the parcelable detail
 * result. onCreate binds the views, sets up the title bar, click listeners and WebView, then reads
 * the extras and calls setBottomInfo. setBottomInfo sets way_id and point, which the click handler
 * and the loader callbacks read later. A button click starts the exchange loader, at once for a
 * 0-point coupon or after confirmation otherwise. The loader's result opens a RedirectDialog on
 * success or shows the error message as a toast.
 */
package cn.fenvonor.uv.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.CouponChangeCouponAction;
import cn.fenvonor.uv.api.loader.CouponChangeCouponLoader;
import cn.fenvonor.uv.api.result.CouponChangeCouponResult;
import cn.fenvonor.uv.api.result.CouponCouponDetailResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.DiscountType;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.ui.dialog.ExchangeDialog;
import cn.fenvonor.uv.ui.dialog.RedirectDialog;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.view.RotateLoading;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.text.DecimalFormat;

public class ImageAndTextDetailActivity extends XActivity {

    /**
     * Static, so every instance of this activity shares it; onCreate sets it from the intent, and
     * each finished page overwrites it with that page's URL.
     */
    private static String mWebUrl = "";

    /**
     * Static flag that is set to false whenever a page starts loading.
     */
    private static boolean isLoadComplete = false;
    private ExchangeDialog mExchangeDialog;
    private RedirectDialog mRedirectDialog;
    private TitlebarHolder mTitlebarHolder;

    @Bind(R.id.text_and_pic_detail_content_webview)
    WebView mWebView;
    @Bind(R.id.text_and_pic_detail_content_loading_progressBar)
    RotateLoading mProgressBar;

    @Bind(R.id.text_and_pic_detail_discount_amount)
    TextView discountAmount;
    @Bind(R.id.text_and_pic_detail_discount_type)
    TextView discountType;
    @Bind(R.id.text_and_pic_detail_discount_limit)
    TextView discountLimit;
    @Bind(R.id.text_and_pic_detail_exchange_button)
    TextView exchangeButton;
    @Bind(R.id.text_and_pic_detail_num)
    TextView couponNum;

    /**
     * Indexed by discount type minus one: type 1 selects the first label and type 2 the second.
     */
    private String[] strDiscountType = {"折优惠", "元代金券"};
    /**
     * The two %d slots take the received count and the remaining count, both coloured; the text is
     * rendered through Html.fromHtml.
     */
    private String strCouponRest = "已领取<font color='#31B6CA'>%d</font>张，还剩<font color='#31B6CA'>%d</font>张";

    private String content;
    private String imageUrl;
    private String couponName;
    private int way_id;
    /**
     * Point cost of the coupon, parsed in setBottomInfo; 0 means the coupon is free.
     */
    private int point;
    /**
     * The user's own point balance, shown in the confirmation dialog.
     */
    private int myPoint;

    /**
     * One action object is reused for every request; initChangeCouponAction overwrites its user id
     * and way id before each load.
     */
    private CouponChangeCouponAction mCouponChangeCouponAction = new CouponChangeCouponAction();
    /**
     * Replaced in onCreate by the parcelable from the intent, which every bottom-bar value is read
     * from.
     */
    private CouponCouponDetailResult result = new CouponCouponDetailResult();

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
                case R.id.text_and_pic_detail_exchange_button:
                    // A cost of 0 exchanges at once. Any other cost first opens ExchangeDialog
                    // with the coupon name, the cost and the user's balance, and exchanges only on
                    // confirm.
                    switch (point) {
                        case 0:
                            exchangeCoupon();
                            break;
                        default:
                            mExchangeDialog = new ExchangeDialog(ImageAndTextDetailActivity.this, couponName, point, myPoint);
                            mExchangeDialog.setOnButtonClickListener(new ExchangeDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    exchangeCoupon();
                                    mExchangeDialog.dismiss();
                                }
                            });
                            mExchangeDialog.show();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * The loader wraps the shared action object, the same one exchangeCoupon also places in the
     * request bundle.
     */
    private LoaderManager.LoaderCallbacks<CouponChangeCouponResult> mChangeCouponCallbacks = new LoaderManager.LoaderCallbacks<CouponChangeCouponResult>() {
        @Override
        public Loader<CouponChangeCouponResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mChangeCouponCallbacks: onCreateLoader<" + id + ">");
            return new CouponChangeCouponLoader(getApplicationContext(), mCouponChangeCouponAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponChangeCouponResult> loader, CouponChangeCouponResult data) {
            Logger.w("mChangeCouponCallbacks: onLoadFinished");

            // A null result is ignored. Only the error type "0" counts as success; any other value
            // shows the returned message as a short toast.
            if (data != null) {
                if (data.getError_type().equals("0")) {
                    // A free coupon (0 points) shows the "received" tip; any other cost shows the
                    // "exchanged" tip.
                    switch (point) {
                        case 0:
                            mRedirectDialog = new RedirectDialog(ImageAndTextDetailActivity.this, RedirectDialog.TipType.RECEIVE, couponName);
                            break;
                        default:
                            mRedirectDialog = new RedirectDialog(ImageAndTextDetailActivity.this, RedirectDialog.TipType.EXCHANGE, couponName);
                            break;
                    }

                    mRedirectDialog.setOnButtonClickListener(mRedirectOnButtonClickListener);
                    mRedirectDialog.show();
                } else {
                    // Any exception raised while showing the toast is printed and otherwise
                    // ignored.
                    try {
                        UvApp.getInstance().toastShort(data.getError_msg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponChangeCouponResult> loader) {
            Logger.w("mChangeCouponCallbacks: onLoaderReset");

        }
    };
    /**
     * Both buttons dismiss the dialog and finish this activity; the left button also posts a
     * RedirectEvent with value 2 through EventCenter.
     */
    private RedirectDialog.OnButtonClickListener mRedirectOnButtonClickListener = new RedirectDialog.OnButtonClickListener() {
        @Override
        public void onLeftButtonClick() {
            Logger.e("去卡券包");
            mRedirectDialog.dismiss();
            finish();
            // finish() only requests closing, so the event is still posted from this activity.
            EventCenter.getInstance().post(new RedirectEvent(2));

        }

        @Override
        public void onRightButtonClick() {
            mRedirectDialog.dismiss();
            finish();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_pic_detail);
        // Must follow setContentView so the ids can be found, and must come before
        // initOnClickListener and initWebView, which use the bound views.
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);

        mTitlebarHolder.text.setText("图文详情");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.hideRightButton();
        initOnClickListener();

        initWebView();

        // Runs before the first loadUrl at the end of onCreate.
        UvApp.syncCookies();

        // Requires the extras "url" and "parcelable"; without extras or without the parcelable,
        // the lines that follow throw.
        Bundle bundle = getIntent().getExtras();
        mWebUrl = bundle.getString("url");
        result = bundle.getParcelable("parcelable");
        content = result.getSummary();
        imageUrl = result.getCouponImage();
        couponName = result.getCouponName();
        // Read from SPUtils under "bei_ke" and cast to int; 0 when nothing is stored.
        myPoint = (int) SPUtils.get(this, "bei_ke", 0);
        // Must run after result is assigned, since it reads every bottom-bar value from it.
        setBottomInfo();

        mWebView.loadUrl(mWebUrl);

    }

    /**
     * Any parse failure, such as a non-numeric count, is printed. The steps after it are then
     * skipped, so the exchange button may stay unset and way_id and point may stay 0.
     */
    private void setBottomInfo() {
        try {
            // Discount type 1 is a percentage stored times ten, e.g. "85" shows as 8.5 and "80"
            // as 8, as on the detail page; type 2 shows the amount as given.
            if (Integer.valueOf(result.getDiscountType()) == DiscountType.DISCOUNT) {
                discountAmount.setText(new DecimalFormat("##0.#").format(Float.valueOf(result.getDiscountAmount()) / 10));
            } else {
                discountAmount.setText(result.getDiscountAmount());
            }

            // A type other than 1 or 2 indexes outside the label array; the exception is caught
            // below.
            discountType.setText(strDiscountType[Integer.valueOf(result.getDiscountType()) - 1]);
            // Set only for a non-empty limit; a limit of "50" is placed between the two fixed text
            // parts.
            if (result.getDiscountLimit() != null && !result.getDiscountLimit().equalsIgnoreCase("")) {
                discountLimit.setText("满" + result.getDiscountLimit() + "元即可使用");
            }
            int number = Integer.valueOf(result.getCirculation());
            int totalNum = Integer.valueOf(result.getTotalNum());

            // For example, circulation 30 and total 100 show 30 received and 70 remaining.
            couponNum.setText(Html.fromHtml(String.format(strCouponRest, number, totalNum - number)));

            way_id = Integer.valueOf(result.getWayId());
            point = Integer.valueOf(result.getConsumePoint());
            // way_id and point must be set before this call, because the click handler relies on
            // the same values.
            initExchangeButton(result.getIsGet(), way_id, point, result.getEndStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript and DOM storage and allows file access. Zoom is supported but the
     * on-screen controls are hidden. The app cache is enabled in a private "cache" directory,
     * while the cache mode never loads from cache.
     */
    private void initWebView() {
        String appCachePath = getApplicationContext().getDir("cache",
                Activity.MODE_PRIVATE).getPath();
        WebSettings websetting = mWebView.getSettings();
        websetting.setJavaScriptEnabled(true);
        websetting.setSupportZoom(true);
        websetting.setBuiltInZoomControls(false);
        websetting.setAppCacheEnabled(true);
        websetting.setAppCachePath(appCachePath);
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websetting.setAllowFileAccess(true);
        // Every request's user agent ends with " uvAndroid mobile" after the platform default.
        websetting.setUserAgentString(websetting.getUserAgentString() + " uvAndroid mobile");

        Logger.e("UserAgentString:\n" + websetting.getUserAgentString());

        websetting.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage,
                                                 long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the app cache reaches its quota, the new quota is twice the requested
                // size; a request of 4 MB gives 8 MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.w("onPageStarted");
                // Each page start restarts the spinner, and onPageFinished stops it again.
                isLoadComplete = false;
                mProgressBar.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.w(url);
                // Stores the URL of the last finished page, including any page reached through
                // redirects.
                mWebUrl = url;
                mProgressBar.stop();
            }
        });
    }


    /**
     * If isGet is 1, the button is disabled on a grey background. Otherwise a way id of 0 disables
     * it on a transparent background, with text chosen by endStatus: 1, 2, or any other value.
     * Every other way id leaves it enabled, with one label for a 0-point cost and another for any
     * other cost.
     */
    private void initExchangeButton(int isGet, int wayId, int consumePoint, int endStatus) {
        if (isGet == 1) {
            exchangeButton.setEnabled(false);
            exchangeButton.setBackgroundResource(R.drawable.background_round_corner_c0c0c0);
            initButtonText("已领取");
        } else {
            if (wayId == 0) {
                exchangeButton.setEnabled(false);
                exchangeButton.setTextColor(getResources().getColor(R.color._94uv_646464));
                exchangeButton.setBackgroundResource(android.R.color.transparent);
                switch (endStatus) {
                    case 1:
                        initButtonText("已领完");
                        break;
                    case 2:
                        initButtonText("发放已结束");
                        break;
                    default:
                        initButtonText("暂不能领取");
                        break;
                }
            } else {
                switch (consumePoint) {
                    case 0:
                        initButtonText("免费领取");
                        break;
                    default:
                        initButtonText("贝壳兑换");
                        break;
                }
            }
        }

        // Reached on every branch, so the button and the count become visible only when this
        // method runs to the end.
        exchangeButton.setVisibility(View.VISIBLE);
        couponNum.setVisibility(View.VISIBLE);
    }

    private void initOnClickListener() {
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
        exchangeButton.setOnClickListener(mOnClickListener);
    }

    private void initButtonText(String strButton) {
        exchangeButton.setText(strButton);
    }


    /**
     * Starts the loader with id Constant.Loader.COUPON_CHANGE_COUPON. The refreshed action is
     * passed under "request_action_key", and the result arrives in mChangeCouponCallbacks.
     */
    private void exchangeCoupon() {
        UiUtils.loadData(this, Constant.Loader.COUPON_CHANGE_COUPON, UiUtils.withBundle("request_action_key", initChangeCouponAction()), mChangeCouponCallbacks);
    }

    private CouponChangeCouponAction initChangeCouponAction() {
        // The user id is read from SPUtils and sent as a string, "-1" when none is stored; way_id
        // comes from setBottomInfo.
        mCouponChangeCouponAction.setUser_id(SPUtils.get(this, "user_id", -1) + "");
        mCouponChangeCouponAction.setWay_id(way_id + "");

        return mCouponChangeCouponAction;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
