/*
 * Collects the method, URL, query parameters, form body and headers for one call, then sends them
 * synchronously through SyncRequest or queues them through VolleyRawRequest or VolleyModelRequest.
 * Each builder call changes and returns the same object. url() resolves the host through
 * NetworkContext's domain recovery and appends params. It also stores the recovered host back into
 * url, so every later call starts from the substituted address.
 */
package cn.m4399.operate.support.network;

import android.text.TextUtils;

import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builder of HTTP requests that are sent through Volley or synchronously.
 * <p>
 * Method {@link #params(String, String)} adds query parameters to the url.
 * Method {@link #body(String, String)} adds form fields to the body.
 * <p>
 * Methods named <code>execute</code> that return a result are sync operations and need to be
 * called in a non-main thread since they block the calling thread.
 *
 * @see Method
 * @see Headers
 */
public class Request {
    public static final int TIMEOUT_CONNECTION = 45000; // millisecond
    public static final int TIMEOUT_READ_STREAM = 45000; // millisecond
    String url;
    Map<String, String> params;
    Map<String, String> body;
    // True if need to replace the url with backup domain in case of failure.
    boolean recoverable = true;

    final Method httpMethod;
    final Headers headers;
    /**
     * False until loggable(Logger) is called, so print and the Volley classes log nothing by
     * default.
     */
    boolean loggable;

    protected Request(Method method) {
        httpMethod = method;
        // Every request starts with the default User-Agent header; header calls later add to it or
        // override it.
        headers = Headers.createDefault();
    }

    /**
     * Put key/value pair into the HashMap..
     *
     * @param map Collection holds key/value.
     * @param key the key to put into.
     * @param val the value to put into.
     * @return the collection after putting key/value pair.
     */
    static Map<String, String> putParam(Map<String, String> map, String key, String val) {
        // A null map is replaced by a new one, so callers must keep the returned map. A blank key
        // is ignored, and a null or empty value is stored as an empty string.
        Map<String, String> params = (map == null) ? new HashMap<String, String>() : map;

        if (!TextUtils.isEmpty(key)) {
            params.put(key, TextUtils.isEmpty(val) ? "" : val);
        }
        return params;
    }

    public static Request get() {
        return new Request(Method.GET);
    }

    public static Request head() {
        return new Request(Method.HEAD);
    }

    public static Request post() {
        return new Request(Method.POST);
    }

    public Request api(String url) {
        this.url = url;
        return this;
    }

    public Request body(String key, String val) {
        // Unlike params, a null value skips the field entirely, while an empty string is still
        // stored.
        if (!TextUtils.isEmpty(key) && val != null) {
            body = putParam(body, key, val);
        }
        return this;
    }

    public void commit() {
        // The raw response is queued through Volley and then discarded by this empty listener.
        execute(new ResultCallback<Response>() {
            @Override
            public void onResult(AlResult<Response> result) {

            }
        });
    }

    /**
     * Request for the raw response.
     *
     * @return The raw response.
     * @see Response
     * @see #print()
     * @see #execute(Class)
     */
    public Response execute() {
        return new SyncRequest().request(this);
    }

    /**
     * Request with response of some data.
     *
     * @param modelType The data type of response.
     * @param <T>       The type of response, should implement {@link ResponseParser}.
     * @return AlResult{@link AlResult} with data model.
     */
    public <T extends ResponseParser> AlResult<T> execute(Class<T> modelType) {
        // Blocks the calling thread; interpret turns a failed or non-JSON reply into code 188 with
        // the parse error message.
        return new SyncRequest().request(this).interpret(modelType);
    }

    /**
     * Customize headers.
     *
     * @param key   header key.
     * @param value header value.
     * @return This request.
     */
    public Request header(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public Request header(Headers headers) {
        // Entries of the given Headers overwrite same-named entries here, including User-Agent.
        this.headers.addAll(headers.getValues());
        return this;
    }

    public Request header(Map<String, String> headers) {
        this.headers.addAll(headers);
        return this;
    }

    /**
     * Get the request headers.
     *
     * @return Request headers.
     */
    public Map<String, String> headers() {
        // Returns the live map, so changes made by the caller alter this request's headers.
        return headers.getValues();
    }

    public boolean loggable() {
        return loggable;
    }

    public Request loggable(Logger logger) {
        // Enabled only when the logger accepts FINER at this moment, so changing the level later
        // does not affect a request already built.
        loggable = logger.isLoggable(Level.FINER);
        return this;
    }

    /**
     * Get the value of HTTP method.
     *
     * @return int value of HTTP method.
     * @see Method#value() ()
     */
    public int method() {
        // This int is what Volley's Request constructor receives in VolleyModelRequest.
        return httpMethod.value();
    }

    public Request params(String key, String val) {
        params = putParam(params, key, val);
        return this;
    }

    public Request params(Map<String, String> params) {
        this.params = mergeMap(this.params, params);
        return this;
    }

    /**
     * Print the request only when loggable, with the body for POST.
     *
     * @see Logger
     * @see #loggable(Logger)
     */
    public void print() {
        if (loggable) {
            // Calling url() here also runs domain recovery and may rewrite the stored url before
            // the request is sent.
            final String url = this.url();
            final HashMap<String, String> headers = this.headers.getValues();
            if (httpMethod.equals(Method.POST)) {
                NetworkContext.networkLog.v(
                        "{0} {1}\n\tHeaders:{2}\n \tBody: {3}", httpMethod.name, url, headers, bodyToJson(this));
            } else {
                NetworkContext.networkLog.v(
                        "{0} {1}\n\tHeaders:{2}", httpMethod.name, url, headers);
            }
        }
    }

    public Request recoverable(boolean recoverable) {
        this.recoverable = recoverable;
        return this;
    }

    public void execute(ResultCallback<Response> listener) {
        // Queued without a model type; the listener gets the raw Response through
        // VolleyRawRequest.
        new VolleyRawRequest().request(this, listener);
    }

    protected String getUrl() {
        return url;
    }

    /**
     * Get the encoded url with some query parameters.
     *
     * @return url that can be requested.
     */
    public String url() {
        if (recoverable) {
            // Recovery runs on every call, each time on the url already replaced by the previous
            // call.
            url = NetworkContext.recovery().lookup(url);
        }
        return Method.joinParams(platformUrl(url), params);
    }

    /**
     * The one setting that points the SDK at another server: the system property
     * operate.platform.server (for example http://127.0.0.1:8080) takes the place of the scheme and
     * host of every URL sent. Without it the URLs are used as they are.
     */
    static String platformUrl(String url) {
        String server = System.getProperty("operate.platform.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * Request with listener to get callback, without returning responses
     * directly.
     * <p>
     * see {@link #execute(Class)} in comparison.
     *
     * @param modelType     The data type to be responded.
     * @param callbackListener The listener to get the result.
     * @param <T>              The type of response, should implement {@link ResponseParser}.
     */
    public <T extends ResponseParser> void execute(Class<T> modelType, ResultCallback<T> callbackListener) {
        new VolleyModelRequest().request(this, modelType, callbackListener);
    }

    /**
     * Builds a JSON-like string for logging only. Keys are not escaped, values made only of digits
     * stay bare, empty values become "", and anything else is wrapped in quotes without escaping.
     * For example, {a=12, b=x} gives {"a":12, "b":"x"} in the map's iteration order.
     */
    private static String bodyToJson(Request request) {
        Map<String, String> b = request.body;
        if (b == null) {
            return "{}";
        }

        Iterator<Map.Entry<String, String>> iterator = b.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "{}";
        }

        StringBuilder sb = new StringBuilder();
        sb.append('{');
        // The loop exits only through the return once the iterator is exhausted; the empty map was
        // handled above, so the first next call cannot fail.
        for (; ; ) {
            Map.Entry<String, String> item = iterator.next();
            String val = item.getValue();
            if (TextUtils.isEmpty(val)) {
                val = "\"\"";
            } else if (!TextUtils.isDigitsOnly(val)) {
                val = "\"" + val + "\"";
            }
            sb.append('\"').append(item.getKey()).append('\"');
            sb.append(':');
            sb.append(val);
            if (!iterator.hasNext()) {
                return sb.append('}').toString();
            }
            sb.append(',').append(' ');
        }
    }

    /**
     * Merge the second map into the first one, creating the first if missing.
     *
     * @param map1 The first map to merge.
     * @param map2 The second map to merge.
     * @return The map holding both.
     */
    static Map<String, String> mergeMap(Map<String, String> map1, Map<String, String> map2) {
        // Entries of map2 win on duplicate keys, and map1 is changed in place when it is present.
        Map<String, String> mergedMap = (map1 == null) ? new HashMap<String, String>() : map1;
        if (map2 != null) {
            mergedMap.putAll(map2);
        }
        return mergedMap;
    }

    public Map<String, String> body() {
        return body;
    }

    String contentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

}
