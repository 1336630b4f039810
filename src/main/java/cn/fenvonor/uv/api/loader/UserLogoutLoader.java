/*
 * Posts UserLogoutAction to Constant.Api.USER_LOGOUT through BaseLoader's plain postRequest and
 * parses the reply as UserLogoutResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserLogoutAction;
import cn.fenvonor.uv.api.result.UserLogoutResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserLogoutLoader extends BaseLoader<UserLogoutAction, UserLogoutResult> {
    public UserLogoutLoader(Context context, UserLogoutAction action) {
        // false keeps logout on the unsigned path.
        super(context, action, new TypeToken<UserLogoutResult>(){}.getType(), Constant.Api.USER_LOGOUT, false);
    }
}
