package cn.fenvonor.uv.api.result;

/**
 * Description: UserLogout Class
 * api Interface Class
 */

public class UserLogoutResult extends RequestResult {
}
