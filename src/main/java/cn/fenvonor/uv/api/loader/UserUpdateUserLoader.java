/*
 * Binds the user-update request to its endpoint and result type, for BaseLoader to send and parse.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserUpdateUserAction;
import cn.fenvonor.uv.api.result.UserUpdateUserResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserUpdateUserLoader extends BaseLoader<UserUpdateUserAction, UserUpdateUserResult> {
    public UserUpdateUserLoader(Context context, UserUpdateUserAction action) {
        // The anonymous TypeToken subclass keeps the generic type at runtime for Gson.
        super(context, action, new TypeToken<UserUpdateUserResult>(){}.getType(), Constant.Api.USER_UPDATE_USER, false);
    }
}
