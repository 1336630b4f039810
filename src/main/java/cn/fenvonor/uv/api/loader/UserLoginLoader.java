/*
 * Posts UserLoginAction to Constant.Api.USER_LOGIN via postSensitiveRequest, chosen by the true
 * flag, and returns the parsed UserLoginResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserLoginAction;
import cn.fenvonor.uv.api.result.UserLoginResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserLoginLoader extends BaseLoader<UserLoginAction, UserLoginResult> {
    public UserLoginLoader(Context context, UserLoginAction action) {
        // true selects the sensitive path.
        super(context, action, new TypeToken<UserLoginResult>(){}.getType(), Constant.Api.USER_LOGIN, true);
    }
}
