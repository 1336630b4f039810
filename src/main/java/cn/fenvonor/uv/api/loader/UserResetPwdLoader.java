/*
 * Sends UserResetPwdAction to Constant.Api.USER_RESET_PWD through postSensitiveRequest, since the
 * flag passed to BaseLoader is true.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserResetPwdAction;
import cn.fenvonor.uv.api.result.UserResetPwdResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserResetPwdLoader extends BaseLoader<UserResetPwdAction, UserResetPwdResult> {
    public UserResetPwdLoader(Context context, UserResetPwdAction action) {
        // Flag true: the signed path.
        super(context, action, new TypeToken<UserResetPwdResult>(){}.getType(), Constant.Api.USER_RESET_PWD, true);
    }
}
