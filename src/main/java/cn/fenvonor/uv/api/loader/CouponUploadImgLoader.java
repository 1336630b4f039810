/*
 * Posts CouponUploadImgAction to Constant.Api.COUPON_UPLOAD_IMG through BaseLoader on a background
 * thread and parses the reply as CouponUploadImgResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponUploadImgAction;
import cn.fenvonor.uv.api.result.CouponUploadImgResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponUploadImgLoader extends BaseLoader<CouponUploadImgAction, CouponUploadImgResult> {
    public CouponUploadImgLoader(Context context, CouponUploadImgAction action) {
        // Not signed: the flag is false.
        super(context, action, new TypeToken<CouponUploadImgResult>(){}.getType(), Constant.Api.COUPON_UPLOAD_IMG, false);
    }
}
