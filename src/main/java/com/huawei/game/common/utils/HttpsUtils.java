/*
 * Sends one blocking JSON POST to the URL in the system property gmme.edge.url and turns the JSON
 * answer into a typed body. The request's @Field fields, including inherited ones such as
 * BaseRequest's method, become the posted keys. The answer's @Result fields are filled from
 * matching keys and wrapped with its rtnCode in an HttpBaseResponse. Any failure is logged and
 * yields null, which RtnUtils maps to a network error.
 */
package com.huawei.game.common.utils;

import com.huawei.game.common.annotation.Field;
import com.huawei.game.common.annotation.Result;
import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.https.request.BaseRequest;
import com.huawei.game.common.https.response.HttpBaseResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Calls the edge service: posts the request's @Field fields as JSON, with the player in the
 * headers, and reads the answer's rtnCode and @Result fields.
 */
public final class HttpsUtils {
    /** The setting that holds the edge service's URL. */
    public static final String EDGE_URL_PROPERTY = "gmme.edge.url";

    private static final String TAG = "HttpsUtils";

    private HttpsUtils() {
    }

    /**
     * @return the answer, or null when the service could not be reached or answered nothing
     *     readable
     */
    public static <T> HttpBaseResponse<T> getSyncResponse(BaseRequest request, Class<T> cls, long timeout,
        TimeUnit unit) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            // Walks from the request's own class up through its superclasses, so inherited fields
            // are sent too; if two classes use the same key, the superclass's value wins because
            // it is put later.
            for (Class<?> type = request.getClass(); type != null; type = type.getSuperclass()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    Field name = field.getAnnotation(Field.class);
                    if (name != null) {
                        field.setAccessible(true);
                        body.put(name.value(), field.get(request));
                    }
                }
            }
            // The URL is read on every call; if the property is unset, new URL(null) throws and
            // the call returns null.
            connection = (HttpURLConnection) new URL(System.getProperty(EDGE_URL_PROPERTY)).openConnection();
            // One timeout, converted to milliseconds and truncated to int, bounds both connect and
            // read; for example 5 SECONDS gives 5000 ms for each.
            connection.setConnectTimeout((int) unit.toMillis(timeout));
            connection.setReadTimeout((int) unit.toMillis(timeout));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("playerId", EngineContextCache.getInstance().getPlayerId());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A body that is not a JSON object, or an error status whose getInputStream throws,
            // ends in the catch and returns null.
            JSONObject answer = new JSONObject(read(connection.getInputStream()));
            T response = cls.getDeclaredConstructor().newInstance();
            // Unlike the request side, only fields declared on cls itself are filled; keys missing
            // from the answer leave the field at its default.
            for (java.lang.reflect.Field field : cls.getDeclaredFields()) {
                Result name = field.getAnnotation(Result.class);
                if (name != null && answer.has(name.value())) {
                    field.setAccessible(true);
                    field.set(response, answer.get(name.value()));
                }
            }
            // getInt throws when rtnCode is absent, so such an answer returns null instead of a
            // response.
            return new HttpBaseResponse<>(answer.getInt("rtnCode"), response);
        } catch (Exception e) {
            LogUtil.e(TAG, "edge service call failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = input.read(buffer); n > 0; n = input.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
