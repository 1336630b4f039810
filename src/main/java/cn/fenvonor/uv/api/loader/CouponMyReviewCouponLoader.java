/*
 * Runs CouponMyReviewCouponAction through BaseLoader's postRequest on a background thread and
 * copies the action's request_type into any non-null result before BaseLoader delivers and caches
 * it.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponMyReviewCouponAction;
import cn.fenvonor.uv.api.result.CouponMyReviewCouponResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponMyReviewCouponLoader extends BaseLoader<CouponMyReviewCouponAction, CouponMyReviewCouponResult> {
    public CouponMyReviewCouponLoader(Context context, CouponMyReviewCouponAction action) {
        super(context, action, new TypeToken<CouponMyReviewCouponResult>(){}.getType(), Constant.Api.COUPON_MY_REVIEW_COUPON, false);
    }

    @Override
    public CouponMyReviewCouponResult loadInBackground() {
        CouponMyReviewCouponResult result = super.loadInBackground();
        if (result != null) {
            // The same result object is what deliverResult caches, so the copied value is also
            // what a restart replays.
            result.setRequest_type(action.getRequest_type());
        }
        return result;
    }
}
