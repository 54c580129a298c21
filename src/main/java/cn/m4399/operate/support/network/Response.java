/*
 * Carries a raw HTTP reply, filled by package-private setters, and turns it into text, JSON or a
 * typed AlResult. content decodes data with the charset named in Content-Type, and json parses
 * that text only when the success flag is set. toResult builds an instance of the model class
 * through Reflect and lets it decide success and parse itself. The codes 181 to 188 match those
 * returned by VolleyModelRequest.errorResult, and message looks up statusCode in the same table.
 */
package cn.m4399.operate.support.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ChainedMap;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.Reflect;
import cn.m4399.operate.support.Res;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Response {
    /**
     * Maps error codes to string resource ids; codes missing from the table, including 188, fall
     * back to the generic error string in message.
     */
    public static final ChainedMap<Integer, Integer> ErrorMessages = new ChainedMap<Integer, Integer>()
            .chain(181, Res.string("m4399_network_error_auth_failure"))
            .chain(182, Res.string("m4399_network_error_client"))
            .chain(184, Res.string("m4399_network_error_no_connection"))
            .chain(183, Res.string("m4399_network_error_network"))
            .chain(185, Res.string("m4399_network_error_parse"))
            .chain(186, Res.string("m4399_network_error_server"))
            .chain(187, Res.string("m4399_network_error_timeout"));
    private int statusCode;
    /**
     * Kept apart from statusCode; this is the value interpret passes to the model's isSuccess
     * check.
     */
    private int status;
    private Map<String, String> headers;
    private boolean success = false;
    private long contentLength = 0;
    private byte[] data = new byte[0];

    Response setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    Response setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Status code of response header.
     *
     * @return code of status that responded.
     */
    public final int code() {
        return statusCode;
    }

    /**
     * Get the content of response, it's too redundant for binary-files.
     *
     * @return A String of content like data.
     */
    public String content() {
        try {
            // An unsupported charset named in Content-Type makes this return null after printing
            // the trace.
            return (data != null) ? new String(data, charset()) : null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the content of response.
     *
     * @return The byte array of file or string.
     */
    public final byte[] data() {
        return data;
    }

    /**
     * Get the headers of response.
     *
     * @return Map that holds the response headers.
     */
    public final Map<String, String> headers() {
        return headers;
    }

    /**
     * Parse the raw response to defined response.
     *
     * @param type The data struct of the response.
     * @param <T>  The type that extends {@link ResponseParser}.
     * @return AlResult{@link Response} of {@link T}.
     */
    public <T extends ResponseParser> AlResult<T> interpret(Class<T> type) {
        return toResult(status, json(), type);
    }

    /**
     * Just make the content to {@link JSONObject}.
     *
     * @return Content of JSON.
     */
    public JSONObject json() {
        if (success()) {
            try {
                // Malformed JSON, or content that can't be read, is only printed and yields null,
                // which toResult turns into code 188.
                return new JSONObject(content());
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final long length() {
        // A value of -1 means the length was unknown, so the byte count of data is used instead.
        return contentLength == -1 ? data.length : contentLength;
    }

    public String message() {
        // Zero is treated as success; for example, 187 maps to the timeout string and 404 to the
        // generic error string.
        switch (statusCode) {
            case 0:
                return "success";
            default:
                int sid = ErrorMessages.opt(statusCode, Res.string("m4399_network_error_normal"));
                return ContextHolder.getContext().getString(sid);
        }
    }

    public void print(boolean printContentWithFine) {
        if (printContentWithFine) {
            String contentType = contentType();
            // Image bodies are left out of the log because decoding them as text gives unreadable
            // output.
            if (contentType.contains("image")){
                NetworkContext.networkLog.v(
                        "Response: {0} \n\tContent-length: {1}({2}) \n\tHeaders:{3}",
                        statusCode, contentLength, data.length, headers);
            } else {
                NetworkContext.networkLog.v(
                        "Response: {0} \n\tContent-length: {1}({2}) \n\tHeaders:{3} \n\tBody: {4}",
                        statusCode, contentLength, data.length, headers, content());
            }
        }
    }

    public int status() {
        return status;
    }

    public boolean success() {
        return success;
    }

    @NonNull
    @Override
    public String toString() {
        return "Response{" +
                "mStatusCode=" + statusCode +
                ", mHeaders=" + headers +
                ", mContentLength=" + contentLength +
                '}';
    }

    private String contentType() {
        if (headers != null) {
            String contentType = headers.get("Content-Type");
            if (!TextUtils.isEmpty(contentType)) {
                return contentType;
            }
        }
        // Returns an empty string rather than null, so callers such as print can call contains
        // without a null check.
        return "";
    }

    Response setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    Response setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    Response setData(byte[] data, long contentLength) {
        this.data = data;
        this.contentLength = contentLength;
        return this;
    }

    static <T extends ResponseParser> AlResult<T> toResult(int status, JSONObject json, Class<T> type) {
        T data = Reflect.newInstance(type);
        // A model class that Reflect cannot instantiate and a missing JSON body both end as code
        // 188 with the parse error message.
        if (data == null || json == null) {
            return new AlResult<>(188, false, Res.string("m4399_network_error_parse"));
        }

        if (!data.isSuccess(status, json)) {
            String message = json.optString("message", Res.getString(Res.string("m4399_network_error_normal")));
            // A missing or null code in a rejected reply also falls back to 188.
            int code = !json.isNull("code") ? json.optInt("code") : 188;

            return new AlResult<>(code, false, message);
        }

        //Get the result object.
        JSONObject resultObject = json.optJSONObject("result");
        // The model parses the result object when the reply has one, and the whole reply
        // otherwise; on success the code defaults to 0 when absent.
        data.parse(resultObject == null ? json : resultObject);
        String message = json.optString("message", "success");

        return new AlResult<>(json.optInt("code"), true, message, data);
    }

    String charset() {
        String contentType = contentType();
        if (contentType != null && !TextUtils.isEmpty(contentType)) {
            // Parameters after the first segment are scanned, so "text/html; charset=GBK" yields
            // GBK; a parameter written with spaces around the equals sign is not matched, and
            // UTF-8 is returned.
            String[] parts = contentType.split(";", 0);
            for (int i = 1; i < parts.length; i++) {
                String p = parts[i].trim();
                String[] val = p.split("=", 0);
                if (val.length == 2 && val[0].equals("charset")) {
                    return val[1];
                }
            }
        }
        return "UTF-8";
    }
}
