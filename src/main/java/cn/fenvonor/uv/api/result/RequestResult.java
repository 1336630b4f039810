package cn.fenvonor.uv.api.result;

/**
 * Base of every result: the envelope keys that sit beside the data keys. error_type "0" is success.
 */
public class RequestResult {
    private String error_type;
    private String error_msg;

    public String getError_type() {
        return error_type;
    }

    public String getError_msg() {
        return error_msg;
    }
}
