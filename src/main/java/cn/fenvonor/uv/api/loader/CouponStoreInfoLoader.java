/*
 * Loads CouponStoreInfoResult from Constant.Api.COUPON_STORE_INFO through BaseLoader's plain post,
 * run off the main thread.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponStoreInfoAction;
import cn.fenvonor.uv.api.result.CouponStoreInfoResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponStoreInfoLoader extends BaseLoader<CouponStoreInfoAction, CouponStoreInfoResult> {
    public CouponStoreInfoLoader(Context context, CouponStoreInfoAction action) {
        // TypeToken keeps the result class as a runtime Type for parsing.
        super(context, action, new TypeToken<CouponStoreInfoResult>(){}.getType(), Constant.Api.COUPON_STORE_INFO, false);
    }
}
