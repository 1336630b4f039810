/*
 * Sends CouponSendReviewAction to Constant.Api.COUPON_SEND_REVIEW in the background through
 * BaseLoader and returns the reply parsed as CouponSendReviewResult, unsigned.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponSendReviewAction;
import cn.fenvonor.uv.api.result.CouponSendReviewResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponSendReviewLoader extends BaseLoader<CouponSendReviewAction, CouponSendReviewResult> {
    public CouponSendReviewLoader(Context context, CouponSendReviewAction action) {
        // Each forceLoad posts the action once more.
        super(context, action, new TypeToken<CouponSendReviewResult>(){}.getType(), Constant.Api.COUPON_SEND_REVIEW, false);
    }
}
