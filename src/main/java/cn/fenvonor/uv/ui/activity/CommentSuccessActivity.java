/*
 * Shows the result screen after a review is posted: a fixed reward line, plus a message about
 * shareable red packets and the share grid when the result passed in the intent reports a positive
 * split count. onCreate binds the views and sets up the title bar with only a back button. It then
 * reads the parcelable extra, fills the texts and finally wires the back button to finish the
 * activity.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.result.CouponSendReviewResult;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;

import in.srain.cube.app.XActivity;

public class CommentSuccessActivity extends XActivity {
    @Bind(R.id.review_success_scores_num)
    TextView reviewSuccessScoresNum;
    @Bind(R.id.review_success_bonus_text)
    TextView reviewSuccessBonusText;
    @Bind(R.id.comment_success_share)
    GridView commentSuccessShare;
    private TitlebarHolder mTitlebarHolder;

    private CouponSendReviewResult mCouponSendReviewResult;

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
        setContentView(R.layout.activity_comment_success);
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();

        // If the extras bundle is missing, the exception is thrown before any text is set. If only
        // the extra is absent, the reward line is set and the null result fails at getSplit, so
        // the bonus views keep their layout visibility. Either way the error is only printed and
        // the screen still opens.
        try {
            mCouponSendReviewResult = getIntent().getExtras().getParcelable("parcelable");
            reviewSuccessScoresNum.setText("评价成功，您获得 5 贝壳。");
            // For example, a split of 3 is put into the %d slot and makes both the bonus text and
            // the share grid visible; a split of 0 or less leaves them untouched.
            if (mCouponSendReviewResult.getSplit() > 0) {
                reviewSuccessBonusText.setText(String.format("系统赠送您 %d 个有味红包，赶快分享给好友!\n" +
                        "好友领取红包，您可以获得一张同样卡券，该卡券不受每天领取数量限制。", mCouponSendReviewResult.getSplit()));
                reviewSuccessBonusText.setVisibility(View.VISIBLE);
                commentSuccessShare.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initOnClickListener();
    }

    private void initOnClickListener() {
        // Only the left button is registered, which matches the single case the shared listener
        // handles.
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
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

}
