/*
 * Holds the client for the channel create call as one instance. createRtmChannel builds a
 * CreateRtmChannelRequest carrying the first-connection flag. It passes that request, the response
 * class and a ten-second timeout to HttpsUtils.getSyncResponse, and returns the wrapped response
 * that call yields. The service keeps no per-call state.
 */
package com.huawei.game.gmme.rtm.internal.https.service;

import com.huawei.game.common.https.response.HttpBaseResponse;
import com.huawei.game.common.utils.HttpsUtils;
import com.huawei.game.gmme.rtm.internal.https.model.request.CreateRtmChannelRequest;
import com.huawei.game.gmme.rtm.internal.https.model.response.CreateRtmChannelResponse;

import java.util.concurrent.TimeUnit;

/**
 * MmeEdgeService
 */
public class MmeEdgeService {
    private static final long DEFAULT_TIMEOUT = 10L;

    private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;


    public static MmeEdgeService getInstance() {
        return Singleton.INSTANCE;
    }

    public HttpBaseResponse<CreateRtmChannelResponse> createRtmChannel(boolean isFirstConnection) {
        CreateRtmChannelRequest request = new CreateRtmChannelRequest().isFirstConnectionSet(isFirstConnection);
        return HttpsUtils.getSyncResponse(request, CreateRtmChannelResponse.class, DEFAULT_TIMEOUT, DEFAULT_TIME_UNIT);
    }


    /**
     * Holder class: the JVM initializes it, and so builds INSTANCE, once, on the first getInstance
     * call.
     */
    private static class Singleton {
        private static final MmeEdgeService INSTANCE = new MmeEdgeService();
    }

    private MmeEdgeService() {
    }
}
