/*
 * Sends UserChangeAvatarAction to Constant.Api.USER_CHANGE_AVATAR via BaseLoader's unsigned
 * postRequest and returns the parsed UserChangeAvatarResult.
 */
package cn.fenvonor.uv.api.loader;

import android.content.Context;

import cn.fenvonor.uv.api.action.UserChangeAvatarAction;
import cn.fenvonor.uv.api.result.UserChangeAvatarResult;
import cn.fenvonor.uv.context.value.Constant;

import com.google.gson.reflect.TypeToken;

public class UserChangeAvatarLoader extends BaseLoader<UserChangeAvatarAction, UserChangeAvatarResult> {
    public UserChangeAvatarLoader(Context context, UserChangeAvatarAction action) {
        // The reply is parsed into the exact type captured here.
        super(context, action, new TypeToken<UserChangeAvatarResult>(){}.getType(), Constant.Api.USER_CHANGE_AVATAR, false);
    }
}
