package cn.fenvonor.uv.api.result;

public class UserRegisterResult extends RequestResult {
}
