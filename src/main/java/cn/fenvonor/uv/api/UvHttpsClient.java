/*
 * Declares a static instance field and two int timeout constants only.
 */
package cn.fenvonor.uv.api;

public class UvHttpsClient {
    private static UvHttpsClient mHttpsClient = null;
    private static final int REQUEST_TIMEOUT = 10000;
    private static final int SO_TIMEOUT = 5000;


}
