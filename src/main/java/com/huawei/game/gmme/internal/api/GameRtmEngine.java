/*
 * Abstract messaging engine that an implementation registers through
 * GameMediaEngine.initRtmEngine; create then starts it with init, and destroy stops it while
 * leaving it registered. Most operations return void and report through the handler given to init.
 * The publish methods also return a String at once, and getRtmSubscribedChannelInfo returns its
 * result directly.
 */
package com.huawei.game.gmme.internal.api;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmSubscribedChannelInfoResult;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelReq;

/**
 * The real-time messaging engine the media engine holds; results come back through the host's
 * IGameMMEEventHandler.
 */
public abstract class GameRtmEngine {
    /**
     * Its boolean is what GameMediaEngine.create returns to the host; create also returns false
     * when no engine registered.
     */
    public abstract boolean init(EngineCreateParams params, IGameMMEEventHandler handler);

    public abstract void destroy();

    /**
     * The one query answered synchronously, without going through the handler.
     */
    public abstract GetRtmSubscribedChannelInfoResult getRtmSubscribedChannelInfo();

    /**
     * Returns a String straight away, while the full result arrives later in
     * onPublishRtmChannelMessage.
     */
    public abstract String publishRtmChannelMessage(PublishRtmChannelMessageReq req);

    public abstract String publishRtmPeerMessage(PublishRtmPeerMessageReq req);

    public abstract void getRtmChannelProperties(GetRtmChannelPropertiesReq req);

    public abstract void setRtmChannelProperties(SetRtmChannelPropertiesReq req);

    public abstract void deleteRtmChannelProperties(DeleteRtmChannelPropertiesReq req);

    public abstract void getRtmChannelPlayerProperties(GetRtmChannelPlayerPropertiesReq req);

    public abstract void setRtmChannelPlayerProperties(SetRtmChannelPlayerPropertiesReq req);

    public abstract void deleteRtmChannelPlayerProperties(DeleteRtmChannelPlayerPropertiesReq req);

    /**
     * Result comes back in onSubscribeRtmChannel; ServiceParams lists a subscription limit of 5,
     * but this contract does not enforce it.
     */
    public abstract void subscribeRtmChannel(SubscribeRtmChannelReq req);

    public abstract void unSubscribeRtmChannel(UnSubscribeRtmChannelReq req);

    public abstract void getRtmChannelHistoryMessages(GetRtmChannelHistoryMessagesReq req);

    public abstract void getRtmChannelInfo(GetRtmChannelInfoReq req);
}
