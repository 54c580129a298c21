/*
 * Fixed set of HTTP methods, each with its request code and the name SyncRequest sends, plus
 * helpers that encode params for a query string or a form body.
 */
package cn.m4399.operate.support.network;

import android.net.Uri;

import java.util.Map;

/** HTTP methods, valued as Volley's Request.Method codes. */
public final class Method {
    public static final Method GET = new Method(0, "GET");
    public static final Method POST = new Method(1, "POST");
    public static final Method HEAD = new Method(4, "HEAD");

    final String name;
    private final int value;

    private Method(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    /** The url with the params appended as an encoded query. */
    public static String joinParams(String url, Map<String, String> params) {
        // Null or empty params return the url unchanged, so no bare "?" is added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** The params as an encoded form body. */
    static String encode(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The "&" goes only between pairs, so {a: "x", b: "y&z"} gives "a=x&b=y%26z" in the
            // map's iteration order, and an empty map gives "".
            form.append(form.length() == 0 ? "" : "&").append(Uri.encode(param.getKey()))
                    .append('=').append(Uri.encode(param.getValue()));
        }
        return form.toString();
    }
}
