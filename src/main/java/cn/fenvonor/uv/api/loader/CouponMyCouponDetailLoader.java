/*
 * Ties CouponMyCouponDetailAction to Constant.Api.COUPON_MY_COUPON_DETAIL for a background,
 * unsigned post whose reply BaseLoader parses into CouponMyCouponDetailResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponMyCouponDetailAction;
import cn.fenvonor.uv.api.result.CouponMyCouponDetailResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponMyCouponDetailLoader extends BaseLoader<CouponMyCouponDetailAction, CouponMyCouponDetailResult> {
    public CouponMyCouponDetailLoader(Context context, CouponMyCouponDetailAction action) {
        // false means loadInBackground calls postRequest.
        super(context, action, new TypeToken<CouponMyCouponDetailResult>(){}.getType(), Constant.Api.COUPON_MY_COUPON_DETAIL, false);
    }
}
