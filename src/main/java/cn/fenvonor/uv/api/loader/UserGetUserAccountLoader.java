/*
 * Fetches UserGetUserAccountResult for the action's user_id from
 * Constant.Api.USER_GET_USER_ACCOUNT through BaseLoader's unsigned post on a background thread.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserGetUserAccountAction;
import cn.fenvonor.uv.api.result.UserGetUserAccountResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserGetUserAccountLoader extends BaseLoader<UserGetUserAccountAction, UserGetUserAccountResult> {
    public UserGetUserAccountLoader(Context context, UserGetUserAccountAction action) {
        // A result cached by a load that finished while stopped is delivered on the next start.
        super(context, action, new TypeToken<UserGetUserAccountResult>(){}.getType(), Constant.Api.USER_GET_USER_ACCOUNT, false);
    }
}
