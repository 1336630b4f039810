/*
 * Posts UserSendMobileCodeAction to Constant.Api.USER_SEND_MOBILE_CODE through BaseLoader's plain
 * postRequest in the background and parses the reply as UserSendMobileCodeResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserSendMobileCodeAction;
import cn.fenvonor.uv.api.result.UserSendMobileCodeResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserSendMobileCodeLoader extends BaseLoader<UserSendMobileCodeAction, UserSendMobileCodeResult> {
    public UserSendMobileCodeLoader(Context context, UserSendMobileCodeAction action) {
        // false keeps this call off the sensitive path, unlike UserLoginLoader.
        super(context, action, new TypeToken<UserSendMobileCodeResult>(){}.getType(), Constant.Api.USER_SEND_MOBILE_CODE, false);
    }
}
