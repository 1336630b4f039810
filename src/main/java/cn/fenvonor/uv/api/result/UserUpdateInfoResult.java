package cn.fenvonor.uv.api.result;

/**
 * Description: UserUpdateInfo Class
 * api Interface Class
 */

public class UserUpdateInfoResult extends RequestResult {
}
