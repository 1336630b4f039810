/*
 * Shows one coupon from the user's package with its code, and adds a QR code and barcode only
 * while the coupon is usable. onCreate reads the coupon id, a state string and a parcelled
 * CouponInfo from the intent extras, then prepares the share text and the detail request. It
 * registers a handler for QRCodeLoadEvent and posts one, and the handler shows the loading state
 * and starts the detail loader. onLoadFinished fills the views by state and sets the
 * MultiStateView to content or error. Tapping the error layout posts the event again, so a retry
 * follows the same path.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.CouponMyCouponDetailAction;
import cn.fenvonor.uv.api.loader.CouponMyCouponDetailLoader;
import cn.fenvonor.uv.api.result.CouponMyCouponDetailResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.CouponState;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.QRCodeLoadEvent;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.share.UMengShareManager;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.widget.CircleImageView;
import cn.fenvonor.uv.util.BarCodeGenerator;
import cn.fenvonor.uv.util.BitmapUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.util.LocalDisplay;

public class CouponPackageQrcodeActivity extends XActivity {

    @Bind(R.id.common_qrcode_coupon_layout)
    TableRow couponLayout;
    @Bind(R.id.common_qrcode_merchant_logo)
    RelativeLayout merchantLogoImage;
    @Bind(R.id.common_qrcode_title)
    TextView couponTitle;
    @Bind(R.id.common_qrcode_time)
    TextView couponValideTime;
    @Bind(R.id.common_qrcode_name)
    TextView merchantName;
    @Bind(R.id.common_qrcode_state_image)
    RelativeLayout stateImageLayout;
    @Bind(R.id.common_qrcode_password_layout)
    TableRow passwordLayout;
    @Bind(R.id.common_qrcode_password)
    TextView password;
    @Bind(R.id.common_qrcode_layout)
    LinearLayout qrcodeLayout;
    @Bind(R.id.common_qrcode_qrcode_image)
    RelativeLayout qrcodeImageLayout;
    @Bind(R.id.common_qrcode_bar_code_image)
    RelativeLayout barCodeImageLayout;
    /**
     * Created in onCreate and placed inside merchantLogoImage. The loader callback later loads the
     * merchant logo into it.
     */
    CircleImageView merchantLogo;
    @Bind(R.id.msv_qrcode)
    MultiStateView mMultiStateView;
    /**
     * Created only in the used or expired branch of onLoadFinished, so it stays null in the usable
     * state.
     */
    ImageView stateImage;
    /**
     * qrcodeImage and barCodeImage are created only when the coupon is usable.
     */
    ImageView qrcodeImage;
    ImageView barCodeImage;
    private String id;             //优惠卷id
    private String couponState;    //代金券状态:1未使用;2、3:已使用;4:已过期
    private int coupon_status;     //优惠券状态类型

    private UMengShareManager mUMengShareManager;
    private CouponInfo couponInfo;
    private String code;
    private String codeAfterReplace;
    private String qrcode_url;
    private TitlebarHolder mTitlebarHolder;

    /**
     * Shared by initActions, which sets its id and user, by the loader that runs it, and by the
     * bundle passed to each load.
     */
    private CouponMyCouponDetailAction mCouponMyCouponDetailAction = new CouponMyCouponDetailAction();

    private String title;
    private String content;
    private String url;
    private String imageUrl;

    /**
     * Serves both title bar buttons and the coupon row, and dispatches on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 分享按钮
                case R.id.uv_titlebar_btn_right:
                    // Created on the first share and reused for later ones.
                    if (mUMengShareManager == null) {
                        mUMengShareManager = new UMengShareManager(CouponPackageQrcodeActivity.this);
                    }
                    mUMengShareManager.openShare(title, content, url, R.drawable.share_coupon);
                    break;
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
                case R.id.common_qrcode_coupon_layout:
                    Bundle bundle = new Bundle();
                    // Passes the coupon id as a string under coupon_id (42 becomes "42").
                    // couponInfo comes from the intent and must be non-null here.
                    bundle.putString("coupon_id", "" + couponInfo.getCouponId());
                    UiUtils.gotoActivityWithBundle(CouponPackageQrcodeActivity.this, CouponDetailActivity.class, bundle);
                    break;
            }
        }
    };
    private LoaderManager.LoaderCallbacks<CouponMyCouponDetailResult> mMyCouponDetailCallbacks = new LoaderManager.LoaderCallbacks<CouponMyCouponDetailResult>() {
        @Override
        public Loader<CouponMyCouponDetailResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mMyCouponDetailCallbacks: onCreateLoader<" + id + ">");
            // The loader runs the shared action, so initActions must already have set its id and
            // user.
            return new CouponMyCouponDetailLoader(getApplicationContext(), mCouponMyCouponDetailAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponMyCouponDetailResult> loader, CouponMyCouponDetailResult result) {
            Logger.w("mMyCouponDetailCallbacks: onLoadFinished");
            // A null result leaves the view in the loading state. Only an error type of "0", in
            // any case, counts as success; any other value, or null, shows the error state.
            if (result != null) {
                if (result.getError_type() != null && result.getError_type().equalsIgnoreCase("0")) {
                    // Any exception while filling the views falls to the error state, including a
                    // non-numeric time or a null state string.
                    try {
                        UiUtils.displayImage(UvApp.getInstance().getImageLoader(), result.getMerchant_logo(), merchantLogo);
                        couponTitle.setText(result.getCoupon_name());
                        // A String switch throws on a null couponState. A state matching no case
                        // sets no time text, but the rest of the screen is still filled.
                        switch (couponState) {
                            case CouponState.BEFORE_COMMENT:
                            case CouponState.AFTER_COMMENT:
                            case CouponState.OUT_OF_DATE:
                                // Expired coupons show their end time and used ones their use
                                // time.
                                couponValideTime.setText((couponState.equalsIgnoreCase(CouponState.OUT_OF_DATE) ? ("过期时间：") : ("使用时间：")));
                                // The server time is in seconds and is multiplied by 1000 to give
                                // milliseconds, so 100 becomes 100000.
                                couponValideTime.append(TimeUtils.format((couponState.equalsIgnoreCase(CouponState.OUT_OF_DATE) ? Long.valueOf(result.getEnd_time()) : Long.valueOf(result.getUse_time())) * 1000, "%Y-%m-%d"));
                                stateImage = new ImageView(CouponPackageQrcodeActivity.this);
                                stateImageLayout.addView(stateImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                stateImage.setImageBitmap(BitmapUtils.readBitmap(CouponPackageQrcodeActivity.this, R.drawable.icon_used));
                                // For a spent coupon the code area is hidden, and the password row
                                // is set to half the screen width in height (540 px on a 1080 px
                                // wide screen).
                                qrcodeLayout.setVisibility(View.GONE);
                                ViewGroup.LayoutParams lp = passwordLayout.getLayoutParams();
                                lp.height = (LocalDisplay.SCREEN_WIDTH_PIXELS / 2);
                                passwordLayout.setLayoutParams(lp);
                                break;
                            case CouponState.USEABLE:
                                couponValideTime.setText("有效期至：");
                                couponValideTime.append(TimeUtils.format(Long.valueOf(result.getEnd_time()) * 1000, "%Y-%m-%d"));
                                break;
                        }
                        merchantName.setText(result.getMerchant_name());
                        // A usable coupon shows the full code; any other state shows the masked
                        // form from encryptPassword.
                        code = result.getPassword();
                        codeAfterReplace = encryptPassword(code);
                        password.setText(couponState.equalsIgnoreCase(CouponState.USEABLE) ? code : codeAfterReplace);
                        qrcode_url = result.getQrcode_url();
                        coupon_status = result.getCoupon_status();
                        if (couponState.equalsIgnoreCase(CouponState.USEABLE)) {
                            // Both codes are sized from 60% of the screen width. A 1080 px screen
                            // gives a 648 px square QR code and a 648 by 259 px barcode, since 648
                            // * 0.4 = 259.2 is truncated.
                            int qrcodeLength = (int) (LocalDisplay.SCREEN_WIDTH_PIXELS * 0.6);
                            qrcodeImage = new ImageView(CouponPackageQrcodeActivity.this);  //创建二维码
                            // The QR code encodes the server's qrcode_url, while the barcode below
                            // encodes the plain code.
                            qrcodeImage.setImageBitmap(BarCodeGenerator.CreateQuickResponseCode(qrcode_url, qrcodeLength, qrcodeLength));
                            qrcodeImageLayout.addView(qrcodeImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            barCodeImage = new ImageView(CouponPackageQrcodeActivity.this);  //创建条形码
                            barCodeImage.setImageBitmap(BarCodeGenerator.CreateBarCode(code, qrcodeLength, (int) ((qrcodeLength) * 0.4)));
                            barCodeImageLayout.addView(barCodeImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            qrcodeLayout.setVisibility(View.VISIBLE);
                        }
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    } catch (Exception e) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponMyCouponDetailResult> loader) {
            Logger.w("mMyCouponDetailCallbacks: onLoaderReset");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_package_qrcode);
        ButterKnife.bind(this);
        merchantLogo = new CircleImageView(this);
        merchantLogoImage.addView(merchantLogo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The retry tap only posts an event; the handler registered below does the reload.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCenter.getInstance().post(new QRCodeLoadEvent());
            }
        });
        // getExtras() must be non-null and carry id, coupon_state and the parcelled CouponInfo,
        // because getCouponInfo and the coupon row's click both read couponInfo.
        id = getIntent().getExtras().getString("id");
        couponState = getIntent().getExtras().getString("coupon_state");
        couponInfo = getIntent().getExtras().getParcelable("parcelable");
        getCouponInfo();
        initActions(id);
        // The title bar holder must exist before initOnClickListener attaches listeners to its
        // buttons.
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.setBackgroundResource(R.drawable.btn_share);
        initOnClickListener();
        // Registered before the first post below so that the initial load reaches it. Each
        // QRCodeLoadEvent restarts the detail loader with the shared action.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(QRCodeLoadEvent event) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                UiUtils.loadData(CouponPackageQrcodeActivity.this, Constant.Loader.COUPON_MY_COUPON_DETAIL, UiUtils.withBundle("request_action_key", mCouponMyCouponDetailAction), mMyCouponDetailCallbacks);
            }
        }).tryToRegisterIfNot();
        EventCenter.getInstance().post(new QRCodeLoadEvent());
    }

    /**
     * Builds the share title, fixed text and link from the parcelled coupon. The link carries the
     * coupon id plus the stored longitude and latitude, each "0" when none is saved.
     */
    private void getCouponInfo() {
        title = couponInfo.getCouponName();
        content = "有味卡券优惠，打折实惠，免费领取";
        url = String.format("http://m.coupon-share.example/index.php?app=coupon&func=couponDetail&coupon_id=%s&longitude=%s&latitude=%s",
                couponInfo.getCouponId(), SPUtils.get(this, "longitude", "0"), SPUtils.get(this, "latitude", "0"));
        imageUrl = couponInfo.getCouponImage();
    }

    private void initActions(String id) {
        mCouponMyCouponDetailAction.setId(id);
        // A missing user id reads as -1 and is sent as the string "-1".
        mCouponMyCouponDetailAction.setUser_id(String.valueOf(SPUtils.get(this, "user_id", -1)));
    }

    private void initOnClickListener() {
        couponLayout.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnRight.setOnClickListener(mOnClickListener);
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    /**
     * Masks the middle group of a space-separated code: "1234 5678 9012" becomes "1234 **** 9012",
     * and any fourth group is dropped. With fewer than three groups the indexing fails, the
     * exception is printed and the code comes back unchanged; a null code returns null.
     */
    private String encryptPassword(String code) {
        try {
            String[] item = code.split(" ");
            code = item[0] + " **** " + item[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Drops the bitmap of a loader-created image. For an image that was never created, the call
     * fails on null and the exception is only printed.
     */
    private void clearImage(ImageView image) {
        try {
            image.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are cleared before the superclass teardown. Only the images made for the loaded
        // state are non-null here.
        clearImage(stateImage);//把图片清空
        clearImage(qrcodeImage);
        clearImage(barCodeImage);
        super.onDestroy();
    }
}
