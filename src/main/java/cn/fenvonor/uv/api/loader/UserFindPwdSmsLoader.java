/*
 * Posts UserFindPwdSmsAction to Constant.Api.USER_FIND_PWD_SMS through BaseLoader's plain
 * postRequest, off the main thread, and returns UserFindPwdSmsResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserFindPwdSmsAction;
import cn.fenvonor.uv.api.result.UserFindPwdSmsResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserFindPwdSmsLoader extends BaseLoader<UserFindPwdSmsAction, UserFindPwdSmsResult> {
    public UserFindPwdSmsLoader(Context context, UserFindPwdSmsAction action) {
        // Unlike UserResetPwdLoader, this one passes false.
        super(context, action, new TypeToken<UserFindPwdSmsResult>(){}.getType(), Constant.Api.USER_FIND_PWD_SMS, false);
    }
}
