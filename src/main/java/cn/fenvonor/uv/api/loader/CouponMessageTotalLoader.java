/*
 * Gets CouponMessageTotalResult from Constant.Api.COUPON_MESSAGE_TOTAL in the background through
 * BaseLoader, sent with postRequest rather than the signed path.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponMessageTotalAction;
import cn.fenvonor.uv.api.result.CouponMessageTotalResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponMessageTotalLoader extends BaseLoader<CouponMessageTotalAction, CouponMessageTotalResult> {
    public CouponMessageTotalLoader(Context context, CouponMessageTotalAction action) {
        // A restart while the last result is cached delivers it again without a new post.
        super(context, action, new TypeToken<CouponMessageTotalResult>(){}.getType(), Constant.Api.COUPON_MESSAGE_TOTAL, false);
    }
}
