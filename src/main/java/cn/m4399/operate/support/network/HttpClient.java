package cn.m4399.operate.support.network;

import cn.m4399.operate.support.ResultCallback;

import java.util.Map;

/** A short front over Request for the SDK's calls: a URL, its params, and one way to send. */
public class HttpClient {
    private String url;
    private Map<String, String> params;

    public static HttpClient create() {
        return new HttpClient();
    }

    public HttpClient url(String url) {
        this.url = url;
        return this;
    }

    public HttpClient params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** GET, queued; the callback gets the typed answer on the main thread. */
    public <T extends ResponseParser> void execute(Class<T> type, ResultCallback<T> callback) {
        Request.get().api(url).params(params).execute(type, callback);
    }

    /** GET on the calling thread, the answer left aside. */
    public void execute() {
        Request.get().api(url).params(params).execute();
    }

    /** POST of the params as a form, on the calling thread, the answer left aside. */
    public void post() {
        Request request = Request.post().api(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.body(param.getKey(), param.getValue());
            }
        }
        request.execute();
    }
}
