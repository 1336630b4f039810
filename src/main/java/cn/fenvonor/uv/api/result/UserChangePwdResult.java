package cn.fenvonor.uv.api.result;

/**
 * Description: UserChangePwd Class
 * api Interface Class
 */

public class UserChangePwdResult extends RequestResult {
}
