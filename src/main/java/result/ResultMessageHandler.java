/*
 * Routes reply packets back to the request that sent them. The packet's seq looks up the
 * BaseRequest that send registered in ChannelSession, the entry is removed, and that request's
 * handleResponse runs. A seq with no registered request is logged and dropped.
 */
package result;

import dispatch.MessageHandler;
import rtm.session.ChannelSession;
import rtm.protocol.Packet;
import requests.BaseRequest;

import com.huawei.game.common.utils.LogUtil;

public class ResultMessageHandler implements MessageHandler {
    ResultMessageHandler() {
    }

    public static ResultMessageHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Packet req) {
        try {
            String seq = req.getSeq();
            BaseRequest reqMsgHandler = ChannelSession.getInstance().getSubscriber(seq);
            if (reqMsgHandler == null) {
                LogUtil.e("Hwat", "handleEvent result message failed, by reqMsgHandler is null, seq = " + req.getSeq());
                return;
            }

            // Removing the entry before handleResponse means a second reply with the same seq
            // finds nothing and is dropped.
            ChannelSession.getInstance().removeSubscriber(seq);
            reqMsgHandler.handleResponse(req);
        } catch (Exception e) {
            // Any exception from the lookup or from handleResponse is caught and logged here, so
            // it does not escape to the dispatcher.
            LogUtil.e("Hwat", "handleEvent result message exception", e);
        }
    }

    private static class InstanceHolder {
        private static final ResultMessageHandler INSTANCE = new ResultMessageHandler();
    }
}
