/*
 * Connects CouponGetIndexHotCouponAction to Constant.Api.COUPON_GET_INDEX_HOT_COUPON; BaseLoader
 * posts it, parses the reply as CouponGetIndexHotCouponResult and keeps it across stop and start.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponGetIndexHotCouponAction;
import cn.fenvonor.uv.api.result.CouponGetIndexHotCouponResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponGetIndexHotCouponLoader extends BaseLoader<CouponGetIndexHotCouponAction, CouponGetIndexHotCouponResult> {
    public CouponGetIndexHotCouponLoader(Context context, CouponGetIndexHotCouponAction action) {
        // The captured generic type tells the parser which result class to build.
        super(context, action, new TypeToken<CouponGetIndexHotCouponResult>(){}.getType(), Constant.Api.COUPON_GET_INDEX_HOT_COUPON, false);
    }
}
