/*
 * Builds the JSON body of an authorization request: the constructor fixes action, version and
 * data, the setters change funcType (default "authz") and userCapaId, and toJson reads all four,
 * so the setters must be called before toJson.
 */
package cn.m4399.operate;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthzRequest extends BaseRequest {
    private final String action;
    private final String version;
    private final String data;
    private String funcType = "authz";
    private String userCapaId;

    public AuthzRequest(String action, String version, String data) {
        this.action = action;
        this.version = version;
        this.data = data;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public JSONObject toJson() {
        JSONObject params = new JSONObject();
        try {
            params.put("ver", version);
            params.put("data", data);
            // org.json removes a key that is put with null, so userCapaid is left out until
            // setUserCapaId is given a value.
            params.put("userCapaid", userCapaId);
            params.put("funcType", funcType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected String parseResponse(String content) {
        return null;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setUserCapaId(String userCapaId) {
        this.userCapaId = userCapaId;
    }
}
