/*
 * Lets the user rate and review a coupon they hold, attach up to nine photos, and share the coupon
 * once the server accepts the review. onCreate reads the coupon from the launching intent, fills
 * in the header, and registers an event handler for ImagePostFinishEvent. Picked photos upload one
 * at a time: each successful upload removes the head of the photos queue and posts that event,
 * which makes the handler upload the next photo. Returned image URLs collect in mUrlList, which
 * also backs the grid adapter. The right title-bar button first submits the review through a
 * loader, and after success it is rebound to open a share dialog.
 */
package cn.fenvonor.uv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.CommentImageUploadAdapter;
import cn.fenvonor.uv.api.action.CouponSendReviewAction;
import cn.fenvonor.uv.api.action.CouponUploadImgAction;
import cn.fenvonor.uv.api.loader.CouponSendReviewLoader;
import cn.fenvonor.uv.api.loader.CouponUploadImgLoader;
import cn.fenvonor.uv.api.result.CouponSendReviewResult;
import cn.fenvonor.uv.api.result.CouponUploadImgResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.DiscountType;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.ImagePostFinishEvent;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.share.UMengShareManager;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.widget.NoScrollGridView;
import cn.fenvonor.uv.util.BitmapUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CommentActivity extends XActivity {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST_GALLERY = 0;

    @Bind(R.id.comment_layout)
    ScrollView commentLayout;

    @Bind(R.id.comment_coupon_thumb)
    ImageView commentCouponThumb;

    @Bind(R.id.comment_shop_name)
    TextView commentShopName;

    @Bind(R.id.comment_coupon_discount_msg)
    TextView commentCouponDiscountMsg;

    @Bind(R.id.comment_coupon_class)
    TextView commentCouponClass;

    @Bind(R.id.comment_rating_bar)
    RatingBar commentRatingBar;

    @Bind(R.id.comment_text)
    EditText commentText;

    @Bind(R.id.comment_add_pic)
    ImageView commentAddPic;

    @Bind(R.id.comment_image_num)
    TextView commentImageNum;

    @Bind(R.id.comment_picture_gridview)
    NoScrollGridView commentPictureGridview;

    @Bind(R.id.comment_anonymous)
    ToggleButton commentAnonymous;

    @Bind(R.id.review_success_scores_num)
    TextView reviewSuccessScoresNum;
    @Bind(R.id.review_success_bonus_text)
    TextView reviewSuccessBonusText;

    private TitlebarHolder mTitlebarHolder;
    private CouponInfo mCouponInfo;
    private CouponUploadImgAction mCouponUploadImgAction = new CouponUploadImgAction();
    private CommentImageUploadAdapter mCommentImageUploadAdapter;
    /**
     * Server URLs of uploaded images. The grid adapter shows this same list, so every change must
     * be followed by notifyDataSetChanged and a refresh of the n/9 counter.
     */
    private List<String> mUrlList = new ArrayList<>();
    private CouponSendReviewAction mCouponSendReviewAction = new CouponSendReviewAction();

    /**
     * Discount text patterns, indexed by discount type minus one; each has one placeholder, at the
     * start, for the formatted amount.
     */
    private String[] couponType = new String[]{"%s折优惠", "%s元 代金券"};
    /**
     * Shared span instances applied to the leading amount of the discount text, enlarging it 1.6
     * times and making it bold.
     */
    private final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.6f);
    private final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
    private String couponName;
    private String couponSummary = "有味卡券优惠，打折实惠，免费领取";
    private String couponImageUrl;
    /**
     * One of these words is picked at random to fill the share message after a review that earned
     * red packets.
     */
    private String[] shareQualities = {"颜值", "智慧", "超能力", "霸蛮", "财力", "品味", "文凭", "诚实"};
    /**
     * True while picked photos are still being uploaded one by one. It blocks opening the picker
     * again and is cleared when the queue runs dry or an upload fails.
     */
    private boolean isHandling = false;
    /**
     * Local paths of picked photos still waiting to upload. The head element is the one in flight,
     * and it is removed only once its upload succeeds.
     */
    private List<String> photos = new ArrayList<>();

    /**
     * 上传图片回调
     */
    private LoaderManager.LoaderCallbacks<CouponUploadImgResult> mCouponUploadImgCallbacks = new LoaderManager.LoaderCallbacks<CouponUploadImgResult>() {
        @Override
        public Loader<CouponUploadImgResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mCouponUploadImgCallbacks: onCreateLoader<" + id + ">");
            // The loader uses the shared upload action, whose image field postImage sets just
            // before starting it.
            return new CouponUploadImgLoader(getApplicationContext(), mCouponUploadImgAction);
        }

        @Override
        public void onLoadFinished(Loader<CouponUploadImgResult> loader,
                                   CouponUploadImgResult data) {
            Logger.w("mCouponUploadImgCallbacks: onLoadFinished");
            if (data != null) {
                // Error type "0" means success. Any other value shows the server message, and the
                // failed photo stays at the head of the queue, so the chain stops there and picking
                // is unlocked, as it is when no reply comes.
                if (data.getError_type().equals("0")) {
                    mUrlList.add(data.getUrl());
                    mCommentImageUploadAdapter.notifyDataSetChanged();
                    // Counter shows the adapter's items over the nine-photo limit, so three
                    // uploaded images show as 3/9.
                    commentImageNum.setText(String.format("%s/9", mCommentImageUploadAdapter.getCount()));

                    try {
                        // Dropping the head and posting the event drives the next upload. When the
                        // queue becomes empty, the handler's get(0) throws and clears isHandling.
                        photos.remove(0);
                        EventCenter.getInstance().post(new ImagePostFinishEvent());
                    } catch (Exception e) {

                    }

                } else {
                    isHandling = false;
                    UvApp.getInstance().toastShort(data.getError_msg());
                }
            } else {
                isHandling = false;
            }
        }

        @Override
        public void onLoaderReset(Loader<CouponUploadImgResult> loader) {
            Logger.w("mCouponUploadImgCallbacks: onLoaderReset");
        }
    };

    /**
     * 评价回调
     */
    private LoaderManager.LoaderCallbacks<CouponSendReviewResult> mCouponSendReviewCallbacks = new LoaderManager.LoaderCallbacks<CouponSendReviewResult>() {

        @Override
        public Loader<CouponSendReviewResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mCouponSendReviewCallbacks: onCreateLoader<" + id + ">");
            // The review fields are read from the widgets here, at loader creation, rather than
            // when the button is pressed.
            return new CouponSendReviewLoader(getApplicationContext(),
                    initCouponSendReviewAction());
        }

        @Override
        public void onLoadFinished(Loader<CouponSendReviewResult> loader,
                                   final CouponSendReviewResult data) {
            Logger.w("mCouponSendReviewCallbacks: onLoadFinished");
            if (data != null) {
                if (data.getError_type().equals("0")) {

                    try {
                        // The right button switches from submit to share, and its click listener
                        // is replaced below depending on whether red packets were granted.
                        mTitlebarHolder.btnRight
                                .setBackgroundResource(R.drawable.btn_share);

                        // A positive split is the number of red packets granted, and the share
                        // link then carries the review's insert id; otherwise the coupon detail
                        // page is shared.
                        if (data.getSplit() > 0) {
                            reviewSuccessScoresNum.setText("评价成功，您获得 5 贝壳。");
                            reviewSuccessBonusText.setText(String.format("系统赠送您 %d 个有味红包，赶快分享给好友!\n" +
                                    "好友领取红包，您可以获得一张同样卡券，该卡券不受每天领取数量限制。", data.getSplit()));
                            reviewSuccessBonusText.setVisibility(View.VISIBLE);
                            // Share text combines the stored user name, a random word from
                            // shareQualities and the coupon name.
                            final String content = String.format("靠%s的%s,朋友们可享“%s”，猛戳领取!",
                                    SPUtils.get(getBaseContext(), "user_name", ""),
                                    shareQualities[new Random().nextInt(shareQualities.length)],
                                    couponName);

                            int resID = getResources().getIdentifier("bonus_share", "drawable", getApplicationInfo().packageName);
                            getBaseContext().getString(resID);
                            mTitlebarHolder.btnRight.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    new UMengShareManager(CommentActivity.this).openShare(content,
                                            "打折实惠，免费领取",
                                            String.format("http://m.coupon-share.example/index.php?app=coupon&func=reviewCoupon&" +
                                                    "insert_id=%s", data.getInsert_id()),
                                            R.drawable.share_bouns);
                                }
                            });
                        } else {
                            // Location comes from the stored longitude and latitude, each
                            // defaulting to 0 when absent.
                            final String url = String.format("http://m.coupon-share.example/index.php?app=coupon&func=couponDetail&coupon_id=%s" +
                                    "&longitude=%s&latitude=%s", mCouponInfo.getCouponId(),
                                    SPUtils.get(CommentActivity.this, "longitude", "0"),
                                    SPUtils.get(CommentActivity.this, "latitude", "0"));

                            reviewSuccessScoresNum.setText("评价成功，您获得 5 贝壳。");

                            mTitlebarHolder.btnRight.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    new UMengShareManager(CommentActivity.this).openShare(couponName,
                                            couponSummary, url, R.drawable.share_coupon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failure while preparing the share button is only printed. The result
                        // is still broadcast and the form still fades out below.
                        e.printStackTrace();
                    }

                    // Broadcasts the review result through EventCenter to any other registered
                    // handlers.
                    EventCenter.getInstance().post(data);

                    // Fades the review form out and then sets it GONE.
                    Animation anim = AnimationUtils.loadAnimation(
                            CommentActivity.this.getApplicationContext(),
                            R.anim.uv_fade_out);
                    commentLayout.startAnimation(anim);
                    commentLayout.setVisibility(View.GONE);
                } else {
                    // On a non-zero error type, the server message is shown and the form stays in
                    // place for another try.
                    UvApp.getInstance().toastShort(data.getError_msg());
                }

            }
        }

        @Override
        public void onLoaderReset(Loader<CouponSendReviewResult> loader) {
            Logger.w("mCouponSendReviewCallbacks: onLoaderReset");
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
        // Pairs with onPause to report this screen's session to the Umeng analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment);

        // Binding must follow setContentView, because the generated binder looks up each view in
        // the inflated layout.
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.setBackgroundResource(R.drawable.btn_deploy);

        // Any failure while reading the coupon extra or filling in the header is printed and
        // skipped, so the later setup still runs. The action user ids set inside this block are
        // then left unset.
        try {
            mCouponInfo = getIntent().getExtras().getParcelable(
                    "parcelable");

            UvApp.getInstance().getImageLoader().displayImage(mCouponInfo.getCouponImage(), commentCouponThumb);
            commentShopName.setText(mCouponInfo.getMerchantName());
            couponName = mCouponInfo.getCouponName();
            couponImageUrl = mCouponInfo.getCouponImage();
            Logger.w("couponUrl:--> " + mCouponInfo.getShare_coupon_url());
            try {
                // An out-of-range discount type makes this index throw, which the inner catch
                // turns into empty discount text.
                String discountString = couponType[mCouponInfo.getDiscountType() - 1];
                // The default text is the amount divided by ten; each case below reformats it.
                String discountAmount = "" + (float) mCouponInfo.getDiscountAmount() / 10;

                switch (mCouponInfo.getDiscountType()) {
                    case DiscountType.DISCOUNT:
                        // 折扣券
                        if ((float) mCouponInfo.getDiscountAmount() % 10 == 0) {
                            discountAmount = discountAmount.split("\\.")[0];
                        } else {
                            discountAmount = new DecimalFormat("##0.0").format(((float) mCouponInfo.getDiscountAmount()) / 10);
                        }
                        discountString = String.format(discountString, discountAmount);
                        break;
                    case DiscountType.CASH:
                        // 代金券
                        discountAmount = new DecimalFormat("##0").format(mCouponInfo.getDiscountAmount());
                        discountString = String.format(discountString, discountAmount, mCouponInfo.getDiscountLimit());
                        break;
                }

                SpannableString spanText = new SpannableString(discountString);
                // The span covers the amount string's length because both patterns start with the
                // amount; in "8.5折优惠", for example, only "8.5" is enlarged and bolded.
                spanText.setSpan(relativeSizeSpan, 0, discountAmount.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanText.setSpan(styleSpan, 0, discountAmount.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                commentCouponDiscountMsg.setText(spanText);
            } catch (Exception e) {
                e.printStackTrace();
                commentCouponDiscountMsg.setText("");
            }

            commentCouponClass
                    .setText(mCouponInfo.getCategory() + " " + mCouponInfo.getArea());

            // The user id is read with a default of -1, so an absent id is sent as the string
            // "-1".
            mCouponUploadImgAction.setUser_id("" + SPUtils.get(this, "user_id", -1));

            mCouponSendReviewAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
            mCouponSendReviewAction.setUser_coupon_id("" + mCouponInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is given mUrlList itself, which is why later edits of that list only need
        // notifyDataSetChanged.
        mCommentImageUploadAdapter = new CommentImageUploadAdapter(this, mUrlList);
        commentPictureGridview.setAdapter(mCommentImageUploadAdapter);
        // 长按移除
        commentPictureGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // A long press removes that uploaded URL from the list that is both shown in the
                // grid and later submitted, and then refreshes the counter.
                mUrlList.remove(position);
                mCommentImageUploadAdapter.notifyDataSetChanged();
                commentImageNum.setText(String.format("%s/9", mCommentImageUploadAdapter.getCount()));
                return false;
            }
        });

        initOnClickListener();

        // Handles each ImagePostFinishEvent by uploading the current head of photos. An empty
        // queue throws from get(0), which ends the chain and unlocks picking.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(ImagePostFinishEvent event) {
                synchronized (event) {
                    try {
                        postImage(photos.get(0));
                    } catch (Exception e) {
                        Logger.e("队列中没有更多图片!");
                        isHandling = false;
                    }

                }


            }
        }).tryToRegisterIfNot();
    }

    /**
     * 初始化评价action
     *
     * @return 评价action
     */
    private CouponSendReviewAction initCouponSendReviewAction() {
        // The rating is sent as float text, so four stars become "4.0".
        mCouponSendReviewAction.setScores("" + commentRatingBar.getRating());
        mCouponSendReviewAction.setReviews("" + commentText.getText());
        // Joins the URLs with ### between them: [a, b] becomes "a###b", and no images give an
        // empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mUrlList.size(); i++) {
            sb.append(mUrlList.get(i));
            if (i < mUrlList.size() - 1) {
                sb.append("###");
            }
        }
        mCouponSendReviewAction.setImages(sb.toString());
        // Anonymous is sent as "1" when the toggle is on and as null otherwise.
        mCouponSendReviewAction.setIs_anonymous(commentAnonymous.isChecked() ? "1" : null);
        return mCouponSendReviewAction;
    }

    private void initOnClickListener() {
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnRight.setOnClickListener(mOnClickListener);
        commentAddPic.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
                case R.id.uv_titlebar_btn_right:

                    Logger.e("分数:\n" + commentRatingBar.getRating()
                            + "\n评论文字:\n" + commentText.getText()
                            + "\n图片Urls:\n" + Arrays.asList(mUrlList).toString()
                            + "\n是否匿名:\n" + commentAnonymous.isChecked());

                    // Validation runs in order: a rating below one star is rejected first, then
                    // text shorter than five characters. Only then is the review loader started.
                    if (commentRatingBar.getRating() < 1.0f) {
                        UvApp.getInstance().toastShort("还没有给卡券打分哦");
                    } else if (commentText.getText().toString().length() < 5) {
                        UvApp.getInstance().toastShort("评论最少5个字哦");
                    } else {
                        // Starts the review loader with the shared action, whose fields are filled
                        // in onCreateLoader via initCouponSendReviewAction.
                        UiUtils.loadData(CommentActivity.this,
                                Constant.Loader.COUPON_SEND_REVIEW, UiUtils
                                        .withBundle("request_action_key",
                                                mCouponSendReviewAction),
                                mCouponSendReviewCallbacks);
                    }
                    break;
                case R.id.comment_add_pic:
                    // Picking is refused while an upload chain runs. The picker is capped at the
                    // free slots, so four images shown allows five more.
                    if (!isHandling) {
                        if (commentPictureGridview.getCount() < 9) {
                            PhotoPickerIntent intent = new PhotoPickerIntent(CommentActivity.this);
                            intent.setPhotoCount(9 - commentPictureGridview.getCount());
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                            break;
                        } else {
                            UvApp.getInstance().toastShort("你最多可以选择9张图片");
                            break;
                        }
                    } else {
                        UvApp.getInstance().toastShort("图片处理中...");
                        break;
                    }

                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case PHOTO_REQUEST_GALLERY:
                    // Locks the add-photo button until the upload chain ends.
                    isHandling = true;
                    UvApp.getInstance().toastLong("正在处理图片...");
                    if (data != null) {
                        // Replaces the queue with the picked paths and posts one event, which
                        // starts the chain with the first path.
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        EventCenter.getInstance().post(new ImagePostFinishEvent());
                    }


                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param uri 图片地址
     */
    private void postImage(String uri) {
        // The photo is decoded at a sampled size bounded by 600 by 600 and converted to base64. It
        // is then set on the shared upload action before the upload loader starts.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(uri, 600, 600);
        String base64 = BitmapUtils.bitmap2Base64String(bitmap);
        mCouponUploadImgAction.setImage(base64);

        UiUtils.loadData(
                CommentActivity.this,
                Constant.Loader.COUPON_UPLOAD_IMG,
                UiUtils.withBundle("request_action_key",
                        mCouponUploadImgAction), mCouponUploadImgCallbacks);
    }
}
