/*
 * Translates negative source error codes into Rtn results. The static block fills one shared map
 * at class load, and lookup reads it, building a new Rtn only for unregistered codes.
 */
package errors;

import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;

import java.util.HashMap;
import java.util.Map;

public class GmmeErrorMap {
    /**
     * Written only during static initialisation; lookup hands the same stored Rtn to every caller.
     */
    private static final Map<Integer, Rtn> ERROR_MAP = new HashMap<>();

    static {
        register(-100, GmmeErrCode.AEM_INNER_ERR.getCode(), "NOT_INIT");
        register(-111, GmmeErrCode.AEM_INNER_ERR.getCode(), "INVALID_ID");
        register(-112, GmmeErrCode.AEM_INNER_ERR.getCode(), "INVALID_RANGE");
        register(-113, GmmeErrCode.AEM_INNER_ERR.getCode(), "INVALID_USERNUMBER");
        register(-119, GmmeErrCode.AEM_INNER_ERR.getCode(), "INVALID_PARAM");
        register(-999, GmmeErrCode.AEM_INNER_ERR.getCode(), "INTERNAL_ERROR");
    }

    // Unregistered codes fall back to a generic inner error carrying the source code.
    public static Rtn lookup(int code) {
        // The message appends to AEM_INNER_ERR's string form, e.g. code 5 gives "..., srcCode: 5".
        return ERROR_MAP.containsKey(code)
                ? ERROR_MAP.get(code)
                : new Rtn(GmmeErrCode.AEM_INNER_ERR.getCode(),
                GmmeErrCode.AEM_INNER_ERR + ", srcCode: " + code);
    }

    private static void register(int code, int errCode, String name) {
        // For example, -111 stores the message "INVALID_ID Reason: -111".
        ERROR_MAP.put(code, new Rtn(errCode, name + " Reason: " + code));
    }
}
