package cn.fenvonor.uv.api.result;

/**
 * Description: UserFindPwdSms Class
 * api Interface Class
 */

public class UserFindPwdSmsResult extends RequestResult {
}
