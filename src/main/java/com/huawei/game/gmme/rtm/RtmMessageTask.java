/*
 * A Runnable carries a channel or peer publish request, along with the request id already returned
 * to the caller, to the thread pool. Code 0 marks a channel message and 1 a peer message, and run
 * casts the stored request back to match.
 */
package com.huawei.game.gmme.rtm;

import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;

/**
 * rtm message task
 */
final public class RtmMessageTask implements Runnable {
    public final int taskType;
    public final Object taskObject;
    /**
     * The same id that publishRtmChannelMessage or publishRtmPeerMessage returned, so handler
     * results can be tied to the caller's request.
     */
    public final String requestId;

    public RtmMessageTask(PublishRtmChannelMessageReq object, String requestId) {
        taskType = 0;
        taskObject = object;
        this.requestId = requestId;
    }

    public RtmMessageTask(PublishRtmPeerMessageReq object, String requestId) {
        taskType = 1;
        taskObject = object;
        this.requestId = requestId;
    }

    private final void runChannelMessage() {
        GameRtmEngineImpl.publishChannelMessage((PublishRtmChannelMessageReq) taskObject, requestId);
    }

    private final void runPeerMessage() {
        GameRtmEngineImpl.publishPeerMessage((PublishRtmPeerMessageReq) taskObject, requestId);
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                runChannelMessage();
                break;
            // Reached by code 1, and by any code other than 0.
            default:
                runPeerMessage();
                break;
        }
    }
}
