/*
 * Ties CouponChangeCouponAction to Constant.Api.COUPON_CHANGE_COUPON and CouponChangeCouponResult
 * so BaseLoader can post it off the main thread and parse the reply.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponChangeCouponAction;
import cn.fenvonor.uv.api.result.CouponChangeCouponResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponChangeCouponLoader extends BaseLoader<CouponChangeCouponAction, CouponChangeCouponResult> {
    public CouponChangeCouponLoader(Context context, CouponChangeCouponAction action) {
        // The anonymous TypeToken subclass keeps the generic result type readable at runtime.
        super(context, action, new TypeToken<CouponChangeCouponResult>(){}.getType(), Constant.Api.COUPON_CHANGE_COUPON, false);
    }
}
