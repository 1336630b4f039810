/*
 * Runs CouponCouponDetailAction against Constant.Api.COUPON_COUPON_DETAIL in the background;
 * BaseLoader's plain postRequest sends it, and the result is cached until it can be delivered.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponCouponDetailAction;
import cn.fenvonor.uv.api.result.CouponCouponDetailResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponCouponDetailLoader extends BaseLoader<CouponCouponDetailAction, CouponCouponDetailResult> {
    public CouponCouponDetailLoader(Context context, CouponCouponDetailAction action) {
        // false selects postRequest in BaseLoader.loadInBackground.
        super(context, action, new TypeToken<CouponCouponDetailResult>(){}.getType(), Constant.Api.COUPON_COUPON_DETAIL, false);
    }
}
