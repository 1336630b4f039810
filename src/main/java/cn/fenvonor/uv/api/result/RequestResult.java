package cn.fenvonor.uv.api.result;

/**
 * Description: RequestResult Class
 * api Interface Class
 */

public class RequestResult {
    /**
     * Base of every result: these envelope keys sit beside the data keys in every response.
     */
    private String error_type;  //错误类型，"0"表示成功
    private String error_msg;   //错误信息，失败时给用户看的提示

    /**
     * It is a String, so test success with "0".equals(getError_type()). That also treats a missing
     * value as failure.
     */
    public String getError_type() {
        return error_type;
    }

    public void setError_type(String error_type) {
        this.error_type = error_type;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
