/*
 * Sends an SDK Request through the shared Volley queue and returns the raw HTTP result through a
 * ResultCallback. request() logs the request and enqueues a private Volley subclass that takes its
 * headers and form params from the Request. parseNetworkResponse wraps the status, headers and
 * body bytes into a Response, and deliverResponse turns it into an OK or BAD AlResult. Volley
 * errors reach the same callback through VolleyModelRequest.errorResult. An error that carries an
 * HTTP status is also reported to NetworkContext.recovery(), so failing domains are counted.
 */
package cn.m4399.operate.support.network;

import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class VolleyRawRequest {

    public void request(Request request, ResultCallback<Response> listener) {
        request.print();

        NetworkContext.requestQueue.add(new VolleyRequest(request, listener));
    }

    private static class VolleyRequest extends com.android.volley.Request<Response> {

        final Request request;
        final ResultCallback<Response> listener;

        VolleyRequest(final Request request, final ResultCallback<Response> listener) {
            // The error listener is built before the fields are assigned, so it reads the
            // constructor parameters request and listener, not the fields.
            super(request.method(), request.url(), new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onResult(new AlResult<>(VolleyModelRequest.errorResult(
                            request.loggable, error)));

                    // Only errors with an HTTP response are reported; failures without a
                    // networkResponse, such as a missing connection, never count toward a domain
                    // switch.
                    if (error.networkResponse != null) {
                        NetworkContext.recovery().reportHttp(
                                request.url, error.networkResponse.statusCode);
                    }
                }
            });
            this.request = request;
            this.listener = listener;
            setRetryPolicy(NetworkContext.defaultRetryPolicy);
        }

        @Override
        public Map<String, String> getHeaders() {
            // The headers are copied into a new HashMap, so changes Volley makes to the returned
            // map stay out of the map request.headers() returns.
            return new HashMap<>(request.headers());
        }

        @Override
        protected Map<String, String> getParams() {
            return request.body();
        }

        @Override
        protected com.android.volley.Response<Response> parseNetworkResponse(NetworkResponse networkResponse) {
            // Success means status exactly 200; any other status, such as 204, is still parsed but
            // is later delivered as BAD.
            Response response = new Response();

            // Initialize with fundamental data.
            response.setStatusCode(networkResponse.statusCode)
                    .setStatus(networkResponse.statusCode)
                    .setSuccess(networkResponse.statusCode == 200)
                    .setHeaders(networkResponse.headers)
                    .setData(networkResponse.data, networkResponse.data.length);
            response.print(request.loggable);

            return com.android.volley.Response.success(
                    response,
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        }

        @Override
        protected synchronized void deliverResponse(Response response) {
            // The outcome depends only on the success flag set in parseNetworkResponse.
            AlResult<Response> result = response.success()
                    ? new AlResult<Response>(AlResult.OK, response)
                    : new AlResult<Response>(AlResult.BAD, response);
            listener.onResult(result);
        }
    }
}
