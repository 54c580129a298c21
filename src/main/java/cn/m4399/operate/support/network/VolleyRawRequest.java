package cn.m4399.operate.support.network;

import cn.m4399.operate.support.AlListener;
import cn.m4399.operate.support.AlResult;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class VolleyRawRequest {

    /**
     * Logs the request, then queues it on the shared request queue. The listener is called once
     * per request, either from deliverResponse or from the error listener below.
     */
    public void request(Request request, AlListener<Response> listener) {
        request.print();

        NetworkContext.requestQueue.add(new VolleyRequest(request, listener));
    }

    private static class VolleyRequest extends cn.m4399.operate.support.network.Request<Response> {

        final Request request;
        final AlListener<Response> listener;

        VolleyRequest(final Request request, final AlListener<Response> listener) {
            // On error the listener always gets a failed result. The host is reported to domain
            // recovery only when a response with a status code arrived, so timeouts and connection
            // failures never count toward switching domains.
            super(request.method(), request.url(), new cn.m4399.operate.support.network.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onFinished(new AlResult<>(VolleyModelRequest.parseError(
                            request.printOption, error)));

                    if (error.networkResponse != null) {
                        NetworkContext.recovery().reportHttp(
                                request.rawUrl, error.networkResponse.statusCode);
                    }
                }
            });
            this.request = request;
            this.listener = listener;
            setRetryPolicy(NetworkContext.retryPolicy);
        }

        @Override
        public Map<String, String> getHeaders() {
            // Returns a new map so that changes made to the returned headers never reach
            // request.headers().
            return new HashMap<>(request.headers());
        }

        @Override
        protected Map<String, String> getParams() {
            return request.body();
        }

        @Override
        protected cn.m4399.operate.support.network.Response<Response> parseNetworkResponse(NetworkResponse networkResponse) {
            Response response = new Response();

            // Initialize with fundamental data.
            response.statusCode(networkResponse.statusCode)
                    .ok(networkResponse.statusCode == 200)
                    .headers(networkResponse.Hwde)
                    .body(networkResponse.data, networkResponse.data.length);
            response.print(request.printOption);

            return cn.m4399.operate.support.network.Response.success(
                    response,
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        }

        @Override
        protected synchronized void deliverResponse(Response response) {
            // A non-success response still reaches the listener, as a BAD result that carries the
            // response.
            AlResult<Response> result = response.success()
                    ? new AlResult<Response>(AlResult.OK, response)
                    : new AlResult<Response>(AlResult.BAD, response);
            listener.onFinished(result);
        }
    }
}
