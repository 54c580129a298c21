package com.huawei.game.common.https.response;

/**
 * The body of an answer of the edge service; subclasses name its fields with @Result.
 */
public class BaseResponse {
}
