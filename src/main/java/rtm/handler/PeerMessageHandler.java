/*
 * Checks a one-to-one message before sending it. The peer open id must be valid and must not be
 * the player's own open id. The message content must pass the shared content check, and the peer
 * must resolve to a player id. The first failure goes to onError and stops the call; on success
 * the resolved player id, not the open id, is set on the request before send.
 */
package rtm.handler;

import android.text.TextUtils;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;

import p2p.SendP2PMsgReqHandler;
import rtm.util.RtmParamValidator;

public class PeerMessageHandler {

    private PeerMessageHandler() {
    }

    private static class PeerMessageHolder {
        private static final PeerMessageHandler instance = new PeerMessageHandler();
    }

    public static PeerMessageHandler getInstance() {
        return PeerMessageHolder.instance;
    }

    public void publishPeerMessage(PublishRtmPeerMessageReq req, String requestId) {

        SendP2PMsgReqHandler handler = new SendP2PMsgReqHandler();
        String peerId = req.getPeerId();

        handler.setRequest(req);
        handler.setClientMsgId(requestId);

        if (!RtmParamValidator.isValidOpenId(peerId)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "PeerId is invalid.");
            return;
        }

        // TextUtils.equals compares null-safely against the player's own open id, looked up
        // through the current player id.
        if (TextUtils.equals(peerId,
                EngineContextCache.getInstance().getOpenId(EngineContextCache.getInstance().getPlayerId()))) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "PeerId can't be yourself.");
            return;
        }

        if (!RtmParamValidator.isValidMessageContent(req)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "Message is empty or message length exceeds the "
                    + "limit.");
            return;
        }

        // A null or empty result is treated as the receiver being unknown or offline.
        String playerId = EngineContextCache.getInstance().getPlayerId(peerId);
        if (TextUtils.isEmpty(playerId)) {
            handler.onError(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(), "Receiver not exist or offline.");
            return;
        }
        handler.setPeerMessageId(playerId);

        handler.send();
    }

}
