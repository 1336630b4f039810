/*
 * Requests CouponGetIndexImgResult from Constant.Api.COUPON_GET_INDEX_IMG via BaseLoader's
 * unsigned post, run off the main thread by AsyncTaskLoader.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponGetIndexImgAction;
import cn.fenvonor.uv.api.result.CouponGetIndexImgResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponGetIndexImgLoader extends BaseLoader<CouponGetIndexImgAction, CouponGetIndexImgResult> {
    public CouponGetIndexImgLoader(Context context, CouponGetIndexImgAction action) {
        // Only the constructor is needed; loading and delivery come from BaseLoader.
        super(context, action, new TypeToken<CouponGetIndexImgResult>(){}.getType(), Constant.Api.COUPON_GET_INDEX_IMG, false);
    }
}
