/*
 * Callback contract the host implements and passes to GameMediaEngine.create, which hands it on to
 * the messaging engine's init. Each method named after a request delivers that request's result
 * object. The onReceive and Changed methods deliver notify objects instead, and
 * onRtmConnectionChanged reports the messaging connection's status.
 */
package com.huawei.game.gmme.handler;

import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesResult;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesResult;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageResult;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageResult;
import com.huawei.game.gmme.model.rtm.ReceiveRtmChannelMessageNotify;
import com.huawei.game.gmme.model.rtm.ReceiveRtmPeerMessageNotify;
import com.huawei.game.gmme.model.rtm.RtmChannelPlayerPropertiesNotify;
import com.huawei.game.gmme.model.rtm.RtmChannelPropertiesNotify;
import com.huawei.game.gmme.model.rtm.RtmConnectionStatusNotify;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesResult;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesResult;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelResult;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelResult;

/**
 * The host's callbacks: every result and notify of the engine comes back here.
 */
public interface IGameMMEEventHandler {
    /**
     * Takes a bare code and message, the same pair Rtn holds, rather than a result object like the
     * other callbacks.
     */
    void onCreate(int code, String msg);

    /**
     * Receives connection status notifies; GmmeErrCode has RTM_DISCONNECTION among its codes, but
     * which values arrive here is set by the engine.
     */
    void onRtmConnectionChanged(RtmConnectionStatusNotify notify);

    void onSubscribeRtmChannel(SubscribeRtmChannelResult result);

    void onUnSubscribeRtmChannel(UnSubscribeRtmChannelResult result);

    void onPublishRtmChannelMessage(PublishRtmChannelMessageResult result);

    /**
     * Outcome of GameRtmEngine.publishRtmPeerMessage, which has already returned a String to its
     * caller; the same split holds for channel messages.
     */
    void onPublishRtmPeerMessage(PublishRtmPeerMessageResult result);

    void onGetRtmChannelInfo(GetRtmChannelInfoResult result);

    void onGetRtmChannelHistoryMessages(GetRtmChannelHistoryMessagesResult result);

    void onSetRtmChannelProperties(SetRtmChannelPropertiesResult result);

    void onGetRtmChannelProperties(GetRtmChannelPropertiesResult result);

    void onDeleteRtmChannelProperties(DeleteRtmChannelPropertiesResult result);

    void onSetRtmChannelPlayerProperties(SetRtmChannelPlayerPropertiesResult result);

    /**
     * Answers getRtmChannelPlayerProperties; ServiceParams caps players per property query at 20,
     * though nothing here checks it.
     */
    void onGetRtmChannelPlayerProperties(GetRtmChannelPlayerPropertiesResult result);

    void onDeleteRtmChannelPlayerProperties(DeleteRtmChannelPlayerPropertiesResult result);

    /**
     * Receives channel messages pushed to the player, unrelated to any call the host made.
     */
    void onReceiveRtmChannelMessage(ReceiveRtmChannelMessageNotify notify);

    void onReceiveRtmPeerMessage(ReceiveRtmPeerMessageNotify notify);

    /**
     * Reports changes to channel properties, separate from the results of the host's own set and
     * delete calls.
     */
    void onRtmChannelPropertiesChanged(RtmChannelPropertiesNotify notify);

    void onRtmChannelPlayerPropertiesChanged(RtmChannelPlayerPropertiesNotify notify);
}
