package cn.fenvonor.uv.api.result;

/**
 * Description: UserRegister Class
 * api Interface Class
 */

public class UserRegisterResult extends RequestResult {
}
