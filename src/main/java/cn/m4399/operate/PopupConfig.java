/*
 * Reads a popup dialog's text from a response: title, content and two button labels from the popup
 * object, the same from a reject object, and a version number. Every block and button is optional,
 * and an absent one leaves its fields null.
 */
package cn.m4399.operate;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.m4399.operate.support.network.ResponseParser;

class PopupConfig implements ResponseParser {
    int version;
    String title;
    String content;
    String confirmText;
    String cancelText;
    String rejectContent;
    String rejectConfirmText;
    String rejectCancelText;

    @Override
    public boolean isSuccess(int code, JSONObject content) {
        // Accepts only a response whose code field is 200, naming result as the data key.
        return new ResultChecker().expect(200, "code")
                .dataKey("result")
                .check(content);
    }

    @Override
    public void parse(JSONObject content) {
        JSONObject popup = content.optJSONObject("popup");
        if (popup != null) {
            title = popup.optString("title");
            this.content = popup.optString("content");
            JSONArray buttons = popup.optJSONArray("buttons");
            if (buttons != null) {
                // Button 0 labels confirm and button 1 cancel; a missing position leaves its field
                // null, while a button without a name gives an empty string.
                JSONObject button = buttons.optJSONObject(0);
                if (button != null) {
                    confirmText = button.optString("name");
                }
                button = buttons.optJSONObject(1);
                if (button != null) {
                    cancelText = button.optString("name");
                }
            }
        }

        // The reject block follows the same rules as the popup block, without a title.
        JSONObject reject = content.optJSONObject("reject");
        if (reject != null) {
            rejectContent = reject.optString("content");
            JSONArray buttons = reject.optJSONArray("buttons");
            if (buttons != null) {
                JSONObject button = buttons.optJSONObject(0);
                if (button != null) {
                    rejectConfirmText = button.optString("name");
                }
                button = buttons.optJSONObject(1);
                if (button != null) {
                    rejectCancelText = button.optString("name");
                }
            }
        }
        // version is 0 when the key is absent.
        version = content.optInt("version");
    }
}
