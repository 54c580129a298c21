package rtm.connection;

import protocol.Packet;

import dispatcher.MessageDispatcher;

import N.Hwde_2;

import T.Hwsw_2;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;

import java.net.URI;
import java.nio.ByteBuffer;

public class RtmWebSocket extends Hwde_2 {

  private static final String TAG = RtmConnectionManager.class.getSimpleName();

  public RtmWebSocket(URI uri) {
    super(uri);
  }

  @Override
  public void p(Hwsw_2 handshake) {
    LogUtil.i(TAG, "webSocket connection onOpen");
  }

  @Override
  public void o(ByteBuffer bytes) {
    // A frame that fails to parse is logged and dropped; the connection stays open.
    try {
      Packet rtmResponse = Packet.parseFrom(bytes);
      MessageDispatcher.getInstance().dispatch(rtmResponse);
    } catch (InvalidProtocolBufferException ex) {
      LogUtil.e(TAG, "webSocket onMessage parse failed");
    }
  }

  @Override
  public void m(int i, String resp, boolean remote) {
    LogUtil.e(TAG, "webSocket connection onClose" + ", remote= " + remote);
    // Passing this instance lets the manager ignore callbacks from a socket it has already
    // replaced.
    RtmConnectionManager.getInstance().handleConnectionStatus(1, "ws onClose", this);
  }

  @Override
  public void n(Exception ex) {
    LogUtil.e(TAG, "webSocket connection onError" , ex);
    // Reports the same status 1 as the close path, so both lead to the same handling.
    RtmConnectionManager.getInstance().handleConnectionStatus(1, "ws onError", this);
  }
}
