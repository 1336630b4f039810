package cn.fenvonor.uv.api.result;

/**
 * Description: UserCheckUser Class
 * api Interface Class
 */

public class UserCheckUserResult extends RequestResult {
}
