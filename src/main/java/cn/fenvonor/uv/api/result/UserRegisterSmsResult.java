package cn.fenvonor.uv.api.result;

/**
 * Description: UserRegisterSms Class
 * api Interface Class
 */

public class UserRegisterSmsResult extends RequestResult {
}
