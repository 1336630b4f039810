/*
 * Posts CouponGetReviewsListAction through BaseLoader and, when a result comes back, copies
 * request_type from the action into it, so the receiving callback can read it from the result
 * alone.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponGetReviewsListAction;
import cn.fenvonor.uv.api.result.CouponGetReviewsListResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponGetReviewsListLoader extends BaseLoader<CouponGetReviewsListAction, CouponGetReviewsListResult> {
    public CouponGetReviewsListLoader(Context context, CouponGetReviewsListAction action) {
        super(context, action, new TypeToken<CouponGetReviewsListResult>(){}.getType(), Constant.Api.COUPON_GET_REVIEWS_LIST, false);
    }

    @Override
    public CouponGetReviewsListResult loadInBackground() {
        CouponGetReviewsListResult result = super.loadInBackground();
        // Guards against a null result; setting a field on it would throw NullPointerException
        // inside the background load.
        if (result != null) {
            result.setRequest_type(action.getRequest_type());
        }
        return result;
    }
}
