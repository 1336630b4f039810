/*
 * Runs UserCheckUserAction against Constant.Api.USER_CHECK_USER in the background; the true flag
 * routes it through postSensitiveRequest in BaseLoader.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserCheckUserAction;
import cn.fenvonor.uv.api.result.UserCheckUserResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserCheckUserLoader extends BaseLoader<UserCheckUserAction, UserCheckUserResult> {
    public UserCheckUserLoader(Context context, UserCheckUserAction action) {
        // Changing true to false would send it through postRequest instead.
        super(context, action, new TypeToken<UserCheckUserResult>(){}.getType(), Constant.Api.USER_CHECK_USER, true);
    }
}
