/*
 * Sends a Request through the shared Volley queue and delivers its JSON reply as a typed AlResult
 * to an AlListener. JsonModelRequest adapts the builder to Volley: it takes the method and URL at
 * construction, copies the headers, and supplies the form body as params. It parses the body to a
 * JSONObject on a worker thread and hands it to Response.toResult on delivery. errorResult
 * converts Volley error classes into the same numeric codes Response uses, and HTTP error replies
 * are also reported to domain recovery.
 */
package cn.m4399.operate.support.network;

import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.ResultCallback;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyModelRequest {
    static AlResult<?> errorResult(boolean recordLog, VolleyError error) {
        error.printStackTrace();
        if (recordLog) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                // Any failure while decoding the error body for the log is swallowed, so the error
                // result is still returned.
                try {
                    String data = new String(
                            response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")
                    );
                    NetworkContext.networkLog.v(
                            "\nVolleyError: {0}, \n\tContent-length: {1} \n\tNetworkTime(ms): {2} \n\tHeaders:{3} \n\tBody: {4}",
                            response.statusCode, data.length(), error.getNetworkTimeMs(), response.headers, data);
                } catch (Exception ignored) {
                }
            } else {
                NetworkContext.networkLog.v("VolleyError: NetworkTime {0} ms", error.getNetworkTimeMs());
            }
        }
        // Order matters because Volley's NoConnectionError extends NetworkError and ClientError
        // extends ServerError; testing the subclasses first keeps them at 184 and 182 instead of
        // 183 and 186.
        if (error instanceof AuthFailureError) {
            return new AlResult<>(181, false, Res.string("m4399_network_error_auth_failure"));
        } else if (error instanceof ClientError) {
            return new AlResult<>(182, false, Res.string("m4399_network_error_client"));
        } else if (error instanceof NoConnectionError) {
            return new AlResult<>(184, false, Res.string("m4399_network_error_no_connection"));
        } else if (error instanceof NetworkError) {
            return new AlResult<>(183, false, Res.string("m4399_network_error_network"));
        } else if (error instanceof ParseError) {
            return new AlResult<>(185, false, Res.string("m4399_network_error_parse"));
        } else if (error instanceof ServerError) {
            return new AlResult<>(186, false, Res.string("m4399_network_error_server"));
        } else if (error instanceof TimeoutError) {
            return new AlResult<>(187, false, Res.string("m4399_network_error_timeout"));
        }
        return new AlResult<>(188, false, Res.string("m4399_network_error_normal"));
    }

    public <T extends ResponseParser> void request(Request request, Class<T> type, final ResultCallback<T> listener) {
        // print runs url() when logging is on, so domain recovery may already have rewritten the
        // stored url before the request below reads it.
        request.print();

        // Unlike NetworkContext.addRequest, no tag is set here; the same retry policy is applied
        // in the constructor.
        NetworkContext.requestQueue.add(new JsonModelRequest<>(request, type, listener));
    }

    private static class JsonModelRequest<T extends ResponseParser> extends com.android.volley.Request<JSONObject> {
        final Request request;
        final Class<T> responseClass;
        final ResultCallback<T> listener;
        /**
         * Written in parseNetworkResponse on Volley's worker thread and read in deliverResponse;
         * it holds the HTTP status given to the model's isSuccess check.
         */
        int statusCode;

        JsonModelRequest(Request request, Class<T> responseClass, final ResultCallback<T> listener) {
            super(request.method(), request.url(), new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The result from errorResult is wrapped in a new AlResult for the listener's
                    // type; its code and message come from errorResult.
                    listener.onResult(new AlResult<>(errorResult(request.loggable, error)));
                    if (null != error.networkResponse) {
                        // request.url holds the value after recovery, so the host that failed is
                        // reported together with the HTTP status.
                        NetworkContext.recovery().reportHttp(request.url, error.networkResponse.statusCode);
                    }
                }
            });

            this.request = request;
            this.responseClass = responseClass;
            this.listener = listener;

            setRetryPolicy(NetworkContext.defaultRetryPolicy);
        }

        @Override
        public Map<String, String> getHeaders() {
            return new HashMap<>(request.headers());
        }

        @Override
        protected Map<String, String> getParams() {
            // May be null when no body field was set, in which case Volley sends no form body.
            return request.body();
        }

        @Override
        protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String json;
                // HEAD responses carry no body
                if (request.method() == Method.HEAD) {
                    json = "{}";
                } else {
                    json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                }
                if (request.loggable) {
                    NetworkContext.networkLog.v(
                            "Response: {0}, \n\tContent-length: {1} \n\tHeaders:{2} \n\tBody: {3}", response.statusCode, json.length(), response.headers, json);
                }

                // record the status code.
                statusCode = response.statusCode;

                // A parse failure becomes ParseError, which errorResult maps to 185; an empty body
                // also fails here because "" is not valid JSON.
                return com.android.volley.Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return com.android.volley.Response.error(new ParseError(e));
            } catch (JSONException je) {
                return com.android.volley.Response.error(new ParseError(je));
            }
        }

        @Override
        protected synchronized void deliverResponse(JSONObject response) {
            if (listener != null) {
                // A model rejection produces a failed AlResult but still arrives through this
                // success path, not through the error listener.
                AlResult<T> result = Response.toResult(statusCode, response, responseClass);
                listener.onResult(result);
            }
        }
    }
}
