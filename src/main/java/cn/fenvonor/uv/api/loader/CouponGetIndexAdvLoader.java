/*
 * Fetches the CouponGetIndexAdvResult for Constant.Api.COUPON_GET_INDEX_ADV through BaseLoader,
 * which makes the network call on a background thread.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponGetIndexAdvAction;
import cn.fenvonor.uv.api.result.CouponGetIndexAdvResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponGetIndexAdvLoader extends BaseLoader<CouponGetIndexAdvAction, CouponGetIndexAdvResult> {
    public CouponGetIndexAdvLoader(Context context, CouponGetIndexAdvAction action) {
        // Not sensitive: the action goes out through postRequest.
        super(context, action, new TypeToken<CouponGetIndexAdvResult>(){}.getType(), Constant.Api.COUPON_GET_INDEX_ADV, false);
    }
}
