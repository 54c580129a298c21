/*
 * WebSocket client for the RTM link. Binary frames are parsed as Packet protobufs and handed to
 * the Dispatcher. Close and error both report status 1 to RtmConnectionManager together with this
 * instance, which lets the manager drop callbacks from sockets it has replaced.
 */
package rtm.connection;

import rtm.protocol.Packet;

import dispatch.Dispatcher;

import org.java_websocket.client.WebSocketClient;

import org.java_websocket.handshake.ServerHandshake;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;

import java.net.URI;
import java.nio.ByteBuffer;

public class RtmWebSocket extends WebSocketClient {

  private static final String TAG = RtmConnectionManager.class.getSimpleName();

  public RtmWebSocket(URI uri) {
    super(uri);
  }

  @Override
  public void onOpen(ServerHandshake handshake) {
    LogUtil.i(TAG, "webSocket connection onOpen");
  }

  @Override
  public void onMessage(ByteBuffer bytes) {
    try {
      // A frame that fails to parse is logged and dropped; the socket stays open.
      Packet rtmResponse = Packet.parseFrom(bytes);
      Dispatcher.getInstance().dispatch(rtmResponse);
    } catch (InvalidProtocolBufferException ex) {
      LogUtil.e(TAG, "webSocket onMessage parse failed");
    }
  }

  @Override
  public void onMessage(String message) {
    // Only binary frames carry packets.
  }

  @Override
  public void onClose(int code, String reason, boolean remote) {
    LogUtil.e(TAG, "webSocket connection onClose" + ", remote= " + remote);
    RtmConnectionManager.getInstance().handleConnectionStatus(1, "ws onClose", this);
  }

  @Override
  public void onError(Exception ex) {
    LogUtil.e(TAG, "webSocket connection onError" , ex);
    // onClose may follow an error; the manager drops that second report.
    RtmConnectionManager.getInstance().handleConnectionStatus(1, "ws onError", this);
  }
}
