package cn.fenvonor.uv.api.result;

/**
 * Description: UserSendMobileCode Class
 * api Interface Class
 */

public class UserSendMobileCodeResult extends RequestResult {
}
