package com.huawei.game.gmme.exception;

/**
 * Error codes the engine hands to the host. SUCCESS is 0: a server result code of 0 is passed
 * through as success.
 */
public enum GmmeErrCode {
    SUCCESS(0),
    INNER_ERR(1),
    NET_ERROR(2),
    PARAM_INVALID(3),
    GXE_AUTH_FAIL(4),
    RTM_DISCONNECTION(5),
    PLAYER_NOT_SUBSCRIBE_CHANNEL(6),
    RECEIVERS_NOT_EXIST_OR_OFFLINE(7),
    MAX_CHANNEL_COUNT_OVER_LIMIT(8),
    MAX_PLAYER_COUNT_OVER_LIMIT(9),
    RE_SUBSCRIBE_CHANNEL_FAILED(10),
    AEM_INNER_ERR(11);

    private final int code;

    GmmeErrCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
