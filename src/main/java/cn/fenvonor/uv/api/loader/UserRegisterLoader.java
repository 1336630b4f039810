/*
 * Posts UserRegisterAction to Constant.Api.USER_REGISTER in the background; the true flag makes
 * BaseLoader use postSensitiveRequest.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserRegisterAction;
import cn.fenvonor.uv.api.result.UserRegisterResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserRegisterLoader extends BaseLoader<UserRegisterAction, UserRegisterResult> {
    public UserRegisterLoader(Context context, UserRegisterAction action) {
        // Result parsing uses the UserRegisterResult type captured here.
        super(context, action, new TypeToken<UserRegisterResult>(){}.getType(), Constant.Api.USER_REGISTER, true);
    }
}
