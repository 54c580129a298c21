/*
 * Performs one blocking HTTP exchange for a Request over HttpURLConnection and turns it into a
 * Response. It applies the request's timeouts, method and headers, writes a form body when there
 * is one, then gathers the status, the headers and the body bytes. Network exceptions become
 * status codes rather than escaping, and the Response is printed and returned on every path.
 */
package cn.m4399.operate.support.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a Request on the calling thread. A reply gives its HTTP status; a failure to reach the
 * server gives the code of its kind (184 no connection, 187 timeout, 183 other network errors).
 */
class SyncRequest {
    Response request(Request request) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url()).openConnection();
            connection.setConnectTimeout(Request.TIMEOUT_CONNECTION);
            connection.setReadTimeout(Request.TIMEOUT_READ_STREAM);
            connection.setRequestMethod(request.httpMethod.name);
            for (Map.Entry<String, String> header : request.headers().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body() != null) {
                // The body map is form-encoded by Method.encode and sent as UTF-8 bytes, with the
                // request's own content type set alongside.
                byte[] body = Method.encode(request.body()).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.contentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            // HttpURLConnection lists the status line under a null key, which is skipped; for
            // repeated headers only the first value is kept.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // Statuses of 400 and up carry their body on the error stream, which can be null; a
            // null stream gives an empty body rather than an exception.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            // Only exactly 200 counts as success, so a 204 or a 3xx keeps its status but is not
            // marked successful.
            response.setStatusCode(code).setStatus(code).setSuccess(code == 200).setHeaders(headers)
                    .setData(data, connection.getContentLengthLong());
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is itself an IOException, so it must be caught before the
            // general case or every timeout would come out as 183.
            response.setStatusCode(187);
        } catch (UnknownHostException | ConnectException e) {
            response.setStatusCode(184);
        } catch (IOException e) {
            response.setStatusCode(183);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Runs after the finally, so a failed exchange is printed too, with only its code set.
        response.print(request.loggable);
        return response;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream whether the copy ends normally or throws.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
