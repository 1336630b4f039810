/*
 * Posts CouponMyCouponListAction unsigned through BaseLoader, then sets the result's request_type
 * from the action before the result is delivered, so the value sent and the value returned agree.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponMyCouponListAction;
import cn.fenvonor.uv.api.result.CouponMyCouponListResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponMyCouponListLoader extends BaseLoader<CouponMyCouponListAction, CouponMyCouponListResult> {
    public CouponMyCouponListLoader(Context context, CouponMyCouponListAction action) {
        super(context, action, new TypeToken<CouponMyCouponListResult>(){}.getType(), Constant.Api.COUPON_MY_COUPON_LIST, false);
    }

    @Override
    public CouponMyCouponListResult loadInBackground() {
        // super.loadInBackground does the network call and parsing; this override only adds the
        // request_type copy.
        CouponMyCouponListResult result = super.loadInBackground();
        if (result != null) {
            result.setRequest_type(action.getRequest_type());
        }
        return result;
    }
}
