/*
 * Posts CouponGetCouponStoreAction to Constant.Api.COUPON_GET_COUPON_STORE in the background and
 * hands back the parsed CouponGetCouponStoreResult, with no signing.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponGetCouponStoreAction;
import cn.fenvonor.uv.api.result.CouponGetCouponStoreResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponGetCouponStoreLoader extends BaseLoader<CouponGetCouponStoreAction, CouponGetCouponStoreResult> {
    public CouponGetCouponStoreLoader(Context context, CouponGetCouponStoreAction action) {
        // Passing false keeps this on BaseLoader's postRequest path.
        super(context, action, new TypeToken<CouponGetCouponStoreResult>(){}.getType(), Constant.Api.COUPON_GET_COUPON_STORE, false);
    }
}
