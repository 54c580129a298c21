/*
 * Sends the two notice requests. fetchNotice posts the account state and lets HttpClient build a
 * NoticeInfo from the reply for the callback. closeNotice posts the same state plus a notice id on
 * a new thread and ignores the reply.
 */
package cn.m4399.operate.account.notice;

import cn.m4399.operate.account.AccountParams;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.HttpClient;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.HashMap;

import org.json.JSONObject;

class NoticeApi {
    private static final String CLOSE_NOTICE_URL = "https://api.example/openapiv2/complaint-closeNotice.html";
    private static final String NOTICE_URL = "https://api.example/openapiv2/complaint-notice.html";

    /**
     * Each call starts its own thread so the caller never waits; the return of post() is not read,
     * so a failed close is not reported to anyone.
     */
    static void closeNotice(final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                // "state" comes from the account params loaded into this same params map.
                params.put("state", AccountParams.append(params, "device").state);
                params.put("nid", String.valueOf(id));
                HttpClient.create().url(CLOSE_NOTICE_URL).params(params).post();
            }
        }).start();
    }

    static void fetchNotice(ResultCallback<NoticeInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", AccountParams.append(params, "device").state);

        HttpClient.create().url(NOTICE_URL).params(params).execute(NoticeInfo.class, callback);
    }

    static class NoticeInfo implements ResponseParser {
        int id;
        String title;
        String content;

        @Override
        public boolean isSuccess(int code, JSONObject jsonObject) {
            return jsonObject.optInt("code") == 200
                    && !jsonObject.isNull("result");
        }

        @Override
        public void parse(JSONObject jsonObject) {
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
        }
    }
}
