package cn.fenvonor.uv.api.result;

/**
 * Description: UserUpdateUser Class
 * api Interface Class
 */

public class UserUpdateUserResult extends RequestResult {
}
