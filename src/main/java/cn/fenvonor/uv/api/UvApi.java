/*
 * Sends the app's API calls: each URL is the base URL, the fixed system pairs, then per-call pairs
 * such as func_name, time and sign, and an action object's non-null fields, read by reflection,
 * form the POST body. postRequest signs with "none"; postSensitiveRequest first fetches a sign key
 * by GET and sends an MD5 of the fixed pairs, func_name, time, body and key. Both parse the JSON
 * reply into the caller's type.
 */
package cn.fenvonor.uv.api;

import cn.fenvonor.uv.api.result.CommonSignkeyResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.util.DataUtils;
import cn.fenvonor.uv.util.TimeUtils;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UvApi {
    public static final boolean DEBUG = false;
    public static final String DEBUG_API_URL = "http://appapi-debug.coupons.example/?";
    /**
     * Each base URL ends with '?', so buildRequestUrl appends the fixed pairs directly, with no
     * leading '&'.
     */
    public static final String RELEASE_API_URL = "https://appapi.coupons.example/?";

    /**
     * Six pairs sent with every request; postSensitiveRequest also reads five of them back by key
     * to build the signed string.
     */
    private HashMap<String, String> fixedSystemParamsMap = null;
    /**
     * The fixed map joined as "k=v&k=v", built on first use and then reused.
     */
    private String fixedSystemParams = null;

    private AppHttpsClient mAppHttpsClient;

    private UvApp uvApp;

    public UvApi(UvApp uvApp,  AppHttpsClient httpsClient) {
        this.uvApp = uvApp;
        this.mAppHttpsClient = httpsClient;

        initSystemParams();
    }

    private void initSystemParams() {
        fixedSystemParamsMap = new HashMap<>();
        fixedSystemParamsMap.put("uniq_id", uvApp.getUniqueDeviceID());
        fixedSystemParamsMap.put("charset", "utf-8");
        fixedSystemParamsMap.put("version", "1.0");
        fixedSystemParamsMap.put("data_type", "json");
        fixedSystemParamsMap.put("app_id", "8");
        fixedSystemParamsMap.put("be_from", "2003");
    }

    /**
     * Gives each pair a leading '&', so {a=1} gives "&a=1"; the order follows HashMap iteration,
     * not insertion, and null or empty input gives "".
     */
    private String buildQueryString(Map<String, String> params) {
        String result = "";

        if ( params != null && !params.isEmpty() ) {
            for (Map.Entry<String, String> entry: params.entrySet()) {
                result +=  "&" + entry.getKey() + "=" + entry.getValue();
            }
        }

        return result;
    }

    private String getFixedSystemParams() {
        if (fixedSystemParams == null) {
            // substring(1) drops the leading '&'; the map holds six entries, so the string is not
            // empty here.
            fixedSystemParams = buildQueryString(fixedSystemParamsMap).substring(1);
        }
        return fixedSystemParams;
    }

    private String buildRequestUrl(Map<String, String> params) {
        String fixedQueryString;

        synchronized( this ) {
            fixedQueryString = getFixedSystemParams();
        }

        // Gives the base URL + fixed pairs + "&key=value" for each per-call parameter. The base URL
        // is the system property uv.api.url, or RELEASE_API_URL when it is not set.
        return System.getProperty("uv.api.url", RELEASE_API_URL) + fixedQueryString + buildQueryString(params);
    }

    /**
     * Makes a pair of name and toString() for every field declared on the action's own class,
     * static ones included, skipping null values and any field named CREATOR. Inherited fields are
     * not read, and the order is whatever getDeclaredFields returns; each request builds this list
     * once, so its signature and body share one order.
     */
    private static List<NameValuePair> getRequestParams(Object action) {
        List<NameValuePair> params = new ArrayList<>();

        Field[] fields = action.getClass().getDeclaredFields();

        for ( Field field: fields ) {
            field.setAccessible(true);
            try {
                Object val = field.get(action);
                if ( field.getName().equals("CREATOR") || val == null) {
                    continue;
                }
                params.add(new BasicNameValuePair(field.getName(), val.toString()));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    /**
     * Joins pairs as "a=1&b=2": each gets a leading '&', then the first character is cut. For an
     * empty list substring(1) throws on "", which is caught, so "" is returned.
     */
    private static String buildRequestString(List<NameValuePair> params) {
        String requestString = "";

        for ( NameValuePair nvp : params ) {
            requestString +=  "&" + nvp.getName() + "=" + nvp.getValue();
        }

        Logger.w("RequestString:\n\t" + requestString);

        try {
            requestString = requestString.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestString;
    }

    /**
     * Log text only: one "name = value" per line, with no newline after the last.
     */
    private static String formatPostParameters(List<NameValuePair> params) {
        StringBuffer formattedString = new StringBuffer();

        for (int i = 0; i < params.size(); ++i) {
            formattedString.append(params.get(i).getName() + " = " + params.get(i).getValue());
            if (i < params.size() - 1 ) {
                formattedString.append("\n");
            }
        }

        return formattedString.toString();
    }

    /**
     * Posts unsigned: the URL carries sign "none", func_name and time, the action's fields form
     * the body, and the reply is parsed into resultType.
     */
    public <T> T postRequest(Type resultType, Object action, String funcName) {
        List<NameValuePair> rawParams = getRequestParams(action);

        Map<String, String> params = new HashMap<>();
        params.put("sign", "none");
        params.put("func_name", funcName);
        params.put("time", TimeUtils.getRequestTime());

        String requestUrl = buildRequestUrl(params);
        Logger.e(requestUrl);

        Logger.e(formatPostParameters(rawParams));
        String json = mAppHttpsClient.post(requestUrl, rawParams);
        Logger.e(DataUtils.jsonFormatter(json));

        return DataUtils.jsonToObject(json, resultType);
    }

    /**
     * Fetches a key by GET with func_name COMMON_SIGN_KEY and an unsigned URL; any exception,
     * including a failed parse or a null result, is caught and yields null.
     */
    private String getSignKey() {
        String sign_key = null;

        try {
            Map<String, String> params = new HashMap<>();
            params.put("func_name", Constant.Api.COMMON_SIGN_KEY);
            params.put("sign", "none");
            params.put("time", TimeUtils.getRequestTime());

            String requestUrl = buildRequestUrl(params);

            String json = mAppHttpsClient.get(requestUrl);
            Logger.e(DataUtils.jsonFormatter(json));

            CommonSignkeyResult csr = DataUtils.jsonToObject(json, new TypeToken<CommonSignkeyResult>(){}.getType());
            sign_key = csr.getSign_key();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign_key;
    }

    /**
     * Returns null without posting when no sign key is available.
     */
    public <T> T postSensitiveRequest(Type resultType, Object action, String funcName) {
        String signKey = getSignKey();
        if ( signKey == null)
            return null;

        // One time value goes into both the signed string and the URL, so the two match.
        String requestTime = TimeUtils.getRequestTime();
        List<NameValuePair> requestParams = getRequestParams(action);

        // Fixed pairs plus func_name and time in alphabetical key order, then the form body with
        // no separator, then the key; e.g. body "num=2" and key K end the string with
        // "version=1.0num=2K".
        String secretString = String.format("app_id=%s&be_from=%s&charset=%s&data_type=%s&func_name=%s&time=%s&uniq_id=%s&version=%s%s%s",
                fixedSystemParamsMap.get("app_id"), fixedSystemParamsMap.get("be_from"),
                fixedSystemParamsMap.get("charset"), fixedSystemParamsMap.get("data_type"), funcName, requestTime, uvApp.getUniqueDeviceID(), fixedSystemParamsMap.get("version"),
                buildRequestString(requestParams), signKey);

        String sign = DataUtils.md5(secretString).toLowerCase();
        Logger.w("MD5:\n\t" + sign);


        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("func_name", funcName);
        params.put("time", requestTime);

        String requestUrl = buildRequestUrl(params);
        Logger.e(requestUrl);

        Logger.e(formatPostParameters(requestParams));
        String json = mAppHttpsClient.post(requestUrl, requestParams);
        Logger.e(DataUtils.jsonFormatter(json));
        return DataUtils.jsonToObject(json, resultType);
    }
}
