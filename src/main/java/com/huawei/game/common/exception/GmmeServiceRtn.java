package com.huawei.game.common.exception;

import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;

/**
 * Maps the result codes of the service to the engine's codes.
 */
public final class GmmeServiceRtn {
    /** The service's code for a player it does not accept. */
    public static final int AUTH_FAIL = 401;

    /** The service's code for a channel the player has not subscribed. */
    public static final int NOT_SUBSCRIBED = 404;

    /** The service's code for a channel that holds the most players it may. */
    public static final int CHANNEL_FULL = 429;

    /** The service's code for a receiver that is not online. */
    public static final int RECEIVER_OFFLINE = 410;

    private GmmeServiceRtn() {
    }

    public static Rtn getRtn(int serverCode) {
        switch (serverCode) {
            case 0:
                return new Rtn(GmmeErrCode.SUCCESS.getCode(), GmmeErrCode.SUCCESS.toString());
            case AUTH_FAIL:
                return new Rtn(GmmeErrCode.GXE_AUTH_FAIL.getCode(), GmmeErrCode.GXE_AUTH_FAIL.toString());
            case NOT_SUBSCRIBED:
                return new Rtn(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(),
                    GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.toString());
            case CHANNEL_FULL:
                return new Rtn(GmmeErrCode.MAX_PLAYER_COUNT_OVER_LIMIT.getCode(),
                    GmmeErrCode.MAX_PLAYER_COUNT_OVER_LIMIT.toString());
            case RECEIVER_OFFLINE:
                return new Rtn(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(),
                    GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.toString());
            default:
                return new Rtn(GmmeErrCode.INNER_ERR.getCode(), "server error code: " + serverCode);
        }
    }
}
