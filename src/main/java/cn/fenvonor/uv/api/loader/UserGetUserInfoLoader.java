/*
 * Posts UserGetUserInfoAction to Constant.Api.USER_GET_USER_INFO through BaseLoader's postRequest
 * and returns the reply parsed as UserGetUserInfoResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserGetUserInfoAction;
import cn.fenvonor.uv.api.result.UserGetUserInfoResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserGetUserInfoLoader extends BaseLoader<UserGetUserInfoAction, UserGetUserInfoResult> {
    public UserGetUserInfoLoader(Context context, UserGetUserInfoAction action) {
        // Plain post, since the flag is false.
        super(context, action, new TypeToken<UserGetUserInfoResult>(){}.getType(), Constant.Api.USER_GET_USER_INFO, false);
    }
}
