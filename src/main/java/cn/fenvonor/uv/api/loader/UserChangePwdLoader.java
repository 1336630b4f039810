/*
 * Posts UserChangePwdAction to Constant.Api.USER_CHANGE_PWD with the sensitive flag set, so
 * BaseLoader goes through postSensitiveRequest instead of postRequest.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserChangePwdAction;
import cn.fenvonor.uv.api.result.UserChangePwdResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserChangePwdLoader extends BaseLoader<UserChangePwdAction, UserChangePwdResult> {
    public UserChangePwdLoader(Context context, UserChangePwdAction action) {
        // true picks the signed path in loadInBackground.
        super(context, action, new TypeToken<UserChangePwdResult>(){}.getType(), Constant.Api.USER_CHANGE_PWD, true);
    }
}
