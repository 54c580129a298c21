/*
 * Sends heartbeat packets with an empty body; replies are ignored and errors are only logged, so a
 * failed heartbeat triggers no further action here.
 */
package heartbeat;

import command.Command;
import rtm.protocol.Packet;

import com.google.protobuf.ByteString;
import com.huawei.game.common.utils.LogUtil;

import requests.BaseRequest;

public class HeartbeatReqHandler extends BaseRequest {
    @Override
    public void handleResponse(Packet packet) {}

    @Override
    public int getCommandCode() {
        return Command.HEARTBEAT.getNumber();
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.e("Hwat", "HeartbeatReqHandler errorHandle failed by code = " +
                code + ", msg = " + msg);
    }

    @Override
    public ByteString encodeRequest() {
        return ByteString.copyFrom(new byte[0]);
    }
}
