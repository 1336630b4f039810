package cn.fenvonor.uv.api.result;

/**
 * Description: CouponUploadImg Class
 * api Interface Class
 */

public class CouponUploadImgResult extends RequestResult {
    /**
     * Null if the upload reply carries no "url" key; check error_type first.
     */
    private String url; //上传后的图片地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
