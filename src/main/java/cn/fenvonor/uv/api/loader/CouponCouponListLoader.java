/*
 * Posts CouponCouponListAction through BaseLoader's plain postRequest, then copies the action's
 * request_type onto the returned result so it travels with the data to the callback.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponCouponListAction;
import cn.fenvonor.uv.api.result.CouponCouponListResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponCouponListLoader extends BaseLoader<CouponCouponListAction, CouponCouponListResult> {
    public CouponCouponListLoader(Context context, CouponCouponListAction action) {
        super(context, action, new TypeToken<CouponCouponListResult>(){}.getType(), Constant.Api.COUPON_COUPON_LIST, false);
    }

    @Override
    public CouponCouponListResult loadInBackground() {
        CouponCouponListResult result = super.loadInBackground();
        // A null result is returned unchanged; BaseLoader's onStartLoading does not replay null on
        // restart.
        if (result != null) {
            result.setRequest_type(action.getRequest_type());
        }
        return result;
    }
}
