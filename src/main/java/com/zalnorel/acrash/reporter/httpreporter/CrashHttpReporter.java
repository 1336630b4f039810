/*
 * Sends a crash report to a configured URL as name/value pairs through AppHttpsClient. Fluent
 * setters choose the parameter names. The sendReport override then builds a new list on each call:
 * title and body when their names are set, then the stack-trace text, then any extra pairs.
 * Finally it posts the list.
 */
package com.zalnorel.acrash.reporter.httpreporter;

import android.content.Context;

import cn.fenvonor.uv.api.AppHttpsClient;

import com.zalnorel.acrash.reporter.AbstractCrashHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrashHttpReporter extends AbstractCrashHandler {

    private String url;
    private String titleParam;
    private String bodyParam;
    private String errorParam;
    private Map<String, String> otherParams;
    private List<NameValuePair> mParams;

    public CrashHttpReporter(Context context) {
        super(context);
    }

    @Override
    protected void sendReport(String title, String body, Throwable ex) {
        mParams = new ArrayList<NameValuePair>();
        // A parameter name that is null or only whitespace leaves that field out of the request;
        // the same rule applies to bodyParam and errorParam.
        if(titleParam != null  && !titleParam.trim().equalsIgnoreCase("")) mParams.add(new BasicNameValuePair(titleParam, title));
        if(bodyParam != null && !bodyParam.trim().equalsIgnoreCase("")) mParams.add(new BasicNameValuePair(bodyParam, body));

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        // For a chain of A caused by B caused by C, A's full trace is printed first, then B's,
        // then C's, all into errorBody.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter so writer.toString() sees all printed output.
        printWriter.close();

        String errorBody = writer.toString();
        if(errorParam != null && !errorParam.trim().equalsIgnoreCase("")) mParams.add(new BasicNameValuePair(errorParam, errorBody));
        // Extra entries come last, in the map's iteration order. A key equal to an earlier name
        // adds a second pair with that name.
        if(otherParams != null) {
            for (Map.Entry<String, String> entry : otherParams.entrySet()) {
                mParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }

        // url is passed as set, including null if setUrl was never called.
        AppHttpsClient.instance().post(url, mParams);

    }

    public String getUrl() {
        return url;
    }

    public CrashHttpReporter setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitleParam() {
        return titleParam;
    }

    public CrashHttpReporter setTitleParam(String titleParam) {
        this.titleParam = titleParam;
        return this;
    }

    public String getBodyParam() {
        return bodyParam;
    }

    public CrashHttpReporter setBodyParam(String bodyParam) {
        this.bodyParam = bodyParam;
        return this;
    }

    public String getErrorParam() {
        return errorParam;
    }

    public CrashHttpReporter setErrorParam(String errorParam) {
        this.errorParam = errorParam;
        return this;
    }

    public Map<String, String> getOtherParams() {
        return otherParams;
    }

    public CrashHttpReporter setOtherParams(Map<String, String> otherParams) {
        this.otherParams = otherParams;
        return this;
    }
}
