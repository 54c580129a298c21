/*
 * Base for request and reply exchanges over the RTM connection. Each instance gets a random UUID
 * seq and a creation time when it is constructed, and send registers the instance with
 * ChannelSession under that seq before encoding and sending an RtmRequest. The reply is matched
 * back by that seq and passed to handleResponse. Subclasses supply the command code, the payload
 * and their own error reporting.
 */
package requests;

import rtm.protocol.Packet;
import rtm.protocol.RtmRequest;

import util.Strings;

import com.google.protobuf.ByteString;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;

import java.util.UUID;

import rtm.connection.RtmConnectionManager;
import rtm.session.ChannelSession;

/**
 * 请求基类
 */
public abstract class BaseRequest {
    private String seq;

    private long createTime;

    protected BaseRequest() {
        // A fresh random seq per instance is what lets replies be matched to this object, so an
        // instance should not be reused for a second send.
        seq = UUID.randomUUID().toString();
        createTime = System.currentTimeMillis();
    }

    public void handleError(int code, String msg) {
        LogUtil.e("Hwat", "handleEvent ack message failed, by code = " + code + ", msg = " + msg);
        // Logs first, then hands the code and message to the subclass's onError.
        onError(code, msg);
    }

    public abstract ByteString encodeRequest();

    public abstract void handleResponse(Packet req);

    public abstract void onError(int code, String msg);

    public abstract int getCommandCode();

    public void send() {
        // Registration happens before sendData, so a reply that arrives quickly can already find
        // this request by seq.
        ChannelSession.getInstance().addSubscriber(seq, this);

        RtmConnectionManager connectionManager = RtmConnectionManager.getInstance();
        RtmRequest.Builder builder = RtmRequest.newBuilder();
        builder.setCommandCode(getCommandCode());
        builder.setSeq(seq);
        builder.setCreateTime(createTime);
        // encodeRequest runs here, so a subclass's parameters must be set before send.
        builder.setPayload(encodeRequest());
        int result = connectionManager.sendData(builder.build());
        if (result != GmmeErrCode.SUCCESS.getCode()) {
            LogUtil.e("Hwat", Strings.appendInt("sendData failed, by ", result));
            // On a failed send the subscriber entry is removed, and the subclass is told through
            // onError with the code sendData returned.
            ChannelSession.getInstance().removeSubscriber(seq);
            onError(result, "sendData failed");
        }
    }
}
