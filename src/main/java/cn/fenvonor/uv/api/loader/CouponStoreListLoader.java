/*
 * Posts CouponStoreListAction unsigned through BaseLoader and writes the action's request_type
 * into the returned CouponStoreListResult, leaving a null result alone.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.CouponStoreListAction;
import cn.fenvonor.uv.api.result.CouponStoreListResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class CouponStoreListLoader extends BaseLoader<CouponStoreListAction, CouponStoreListResult> {
    public CouponStoreListLoader(Context context, CouponStoreListAction action) {
        super(context, action, new TypeToken<CouponStoreListResult>(){}.getType(), Constant.Api.COUPON_STORE_LIST, false);
    }

    @Override
    public CouponStoreListResult loadInBackground() {
        CouponStoreListResult result = super.loadInBackground();
        if (result != null) {
            // request_type is read from action here, after the post returns, not when the load was
            // started.
            result.setRequest_type(action.getRequest_type());
        }
        return result;
    }
}
