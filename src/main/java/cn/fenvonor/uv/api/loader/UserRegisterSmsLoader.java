/*
 * Posts UserRegisterSmsAction to Constant.Api.USER_REGISTER_SMS through BaseLoader's unsigned
 * postRequest and returns UserRegisterSmsResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserRegisterSmsAction;
import cn.fenvonor.uv.api.result.UserRegisterSmsResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserRegisterSmsLoader extends BaseLoader<UserRegisterSmsAction, UserRegisterSmsResult> {
    public UserRegisterSmsLoader(Context context, UserRegisterSmsAction action) {
        // Each forceLoad sends one more request with the action's current mobile.
        super(context, action, new TypeToken<UserRegisterSmsResult>(){}.getType(), Constant.Api.USER_REGISTER_SMS, false);
    }
}
