package cn.fenvonor.uv.api.result;

/**
 * Description: UserChangeAvatar Class
 * api Interface Class
 */

public class UserChangeAvatarResult extends RequestResult {
}
