package cn.fenvonor.uv.api.result;

/**
 * Description: UserResetPwd Class
 * api Interface Class
 */

public class UserResetPwdResult extends RequestResult {
}
