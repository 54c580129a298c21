package com.huawei.game.common.utils;

import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.https.response.HttpBaseResponse;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;

public final class RtnUtils {
    private RtnUtils() {
    }

    /**
     * No answer at all is a network error; otherwise the service's code is mapped.
     */
    public static Rtn getRtn(HttpBaseResponse<?> response) {
        if (response == null) {
            return new Rtn(GmmeErrCode.NET_ERROR.getCode(), GmmeErrCode.NET_ERROR.toString());
        }
        return GmmeServiceRtn.getRtn(response.getRtnCode());
    }
}
