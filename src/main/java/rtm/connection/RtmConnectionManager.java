/*
 * Keeps one WebSocket link to the RTM server alive for the whole process. connect() asks the edge
 * service for a router address and ticket, then opens an RtmWebSocket. The socket's callbacks come
 * back through handleConnectionStatus, which either marks the session ready or, on close, clears
 * state and queues a reconnect. Reconnects run on a pool thread after a one-second wait and go
 * back through doConnect, so a failed HTTP call or a failed socket build also loops back.
 * connectionLock guards webSocketClient, reconnectCount and firstConnection across the caller
 * thread, the socket thread and the reconnect pool.
 */
package rtm.connection;

import rtm.protocol.RtmRequest;

import rtm.session.ChannelSession;

import rtm.model.ChannelInfo;

import app.rtm.channel2.SubscribeChannelReqHandler;

import rtm.stats.PeriodicScheduler;

import org.java_websocket.client.WebSocketClient;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.constants.SdkThreadPool;
import com.huawei.game.common.https.response.HttpBaseResponse;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.common.utils.RtnUtils;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.RtmConnectionStatusNotify;
import com.huawei.game.gmme.rtm.internal.https.model.response.CreateRtmChannelResponse;
import com.huawei.game.gmme.rtm.internal.https.service.MmeEdgeService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.locks.ReentrantLock;

public class RtmConnectionManager {

  /**
   * The current socket. Callbacks from any other instance are ignored, and null makes sendData
   * refuse to send.
   */
  private WebSocketClient webSocketClient;
  private final ReentrantLock connectionLock = new ReentrantLock();
  /**
   * Reset to 0 by connect(), by a successful connect and by any NET_ERROR result; doReconnect
   * applies the limit.
   */
  private int reconnectCount = 0;
  /**
   * Passed to createRtmChannel. On the next success it decides between a first-connection notice
   * and resubscribing the stored channels.
   */
  private boolean firstConnection;

  /**
   * Holder class: INSTANCE is built on the first getInstance() call, and class loading makes that
   * thread-safe.
   */
  static class SingletonHolder {
    static final RtmConnectionManager INSTANCE = new RtmConnectionManager();
  }

  private RtmConnectionManager() {}

  public static RtmConnectionManager getInstance() {
    return RtmConnectionManager.SingletonHolder.INSTANCE;
  }

  private URI buildUri(String endPoint, String ticket) throws URISyntaxException {
    StringBuilder builder = new StringBuilder();
    builder.append("wss://").append(endPoint)
        .append("/hw-game-mme/endpoint/rtm")
        .append("?sdkVersion=").append(EngineContextCache.getInstance().getVersion())
        .append("&ticket=").append(ticket)
        .append("&playerId=").append(EngineContextCache.getInstance().getPlayerId());
    return new URI(builder.toString());
  }

  /**
   * Pending is set before the asynchronous connect. If building the URI or the client throws,
   * pending is cleared and a retry is queued with INNER_ERR.
   */
  private void connectWebSocket(CreateRtmChannelResponse response) {
    try {
      ChannelSession.getInstance().setPending(true);
      URI uri = buildUri(response.getRouterAddr(), response.getTicket());
      webSocketClient = new RtmWebSocket(uri);
      webSocketClient.connect();
    } catch (Exception ex) {
      ChannelSession.getInstance().setPending(false);
      scheduleReconnect(GmmeErrCode.INNER_ERR.getCode());
    }
  }

  private void scheduleReconnect(int rtnCode) {
    LogUtil.e("Hwbr", "start reconnect by rtnCode = " + rtnCode);
    // Runs off the calling thread, so the caller may still hold connectionLock; the wait and the
    // retry both happen on the pool.
    SdkThreadPool.RTM_RECONNECT_THREAD_POOL.defaultExecutor().execute(() -> reconnectAfterDelay(rtnCode));
  }

  private void notifyConnectionStatus(int connectStatus, String reason) {
    RtmConnectionStatusNotify connectionStatusNotify = new RtmConnectionStatusNotify();
    connectionStatusNotify.setStatus(connectStatus);
    connectionStatusNotify.setReason(reason);
    ChannelSession.getInstance().getEventHandler().onRtmConnectionChanged(connectionStatusNotify);
  }

  /**
   * Returns at once if the session is already ready, because another path may have connected
   * meanwhile. The count is checked before it is raised, so calls 1 to 11 attempt a connection and
   * the 12th destroys the engine. A NET_ERROR code resets the count, so network errors alone never
   * reach the limit.
   */
  private void doReconnect(int rtnCode) {
    try {
      connectionLock.lock();
      if (ChannelSession.getInstance().isReady()) {
        return;
      }

      if (rtnCode == GmmeErrCode.NET_ERROR.getCode()) {
        reconnectCount = 0;
      }

      if (reconnectCount > 10) {
        LogUtil.e("Hwbr", "reconnect failed by exceed max reconnection count, destroy engine");
        // Destroy runs on a separate pool, outside connectionLock.
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
            .execute(RtmConnectionManager::destroyEngine);
        return;
      }

      reconnectCount++;
      doConnect();
    } catch (Exception ex) {
      LogUtil.e("Hwbr", "handle doReconnect exception is " + ex.getMessage());
      scheduleReconnect(GmmeErrCode.INNER_ERR.getCode());
    } finally {
      connectionLock.unlock();
    }
  }

  /**
   * An interrupt only cuts the one-second wait short; the reconnect still runs.
   */
  private void reconnectAfterDelay(int rtnCode) {
    try {
      Thread.sleep(1000);
    } catch (InterruptedException ex) {
      LogUtil.e("Hwbr",
          new StringBuilder("sleep failed.").append(ex.getMessage()).toString());
    }
    doReconnect(rtnCode);
  }

  /**
   * Returns the HTTP result code. On success the socket is only started, so a success code does
   * not mean connected. An auth failure ends the retry loop; any other failure queues a reconnect
   * carrying that code.
   */
  private int doConnect() {
    HttpBaseResponse<CreateRtmChannelResponse> response = MmeEdgeService.getInstance().createRtmChannel(firstConnection);
    Rtn rtn = RtnUtils.getRtn(response);
    if (rtn.isSuccess()) {
      this.connectWebSocket(response.getResponse());
    } else if (rtn.isAuthFail()) {
      LogUtil.e("Hwbr", "doConnect failed by auth failed");
    } else {
      scheduleReconnect(rtn.getCode());
    }
    return rtn.getCode();
  }

  private static void destroyEngine() {
    GameMediaEngine.destroy();
  }

  private void handleConnectSuccess(int connectStatus) {
    // Only status 2 is handled here; handleConnectionStatus passes every status to both handlers.
    if (connectStatus != 2) {
      return;
    }
    LogUtil.i("Hwbr", "handle connect status by connect success");
    ChannelSession.getInstance().markReady();
    reconnectCount = 0;
    String reason;
    // After the first success, each later success sends a subscribe for every channel held in the
    // session, with its saved properties, over the new socket.
    if (firstConnection) {
      firstConnection = false;
      reason = "It's first connection";
    } else {
      for (ChannelInfo channelInfo: ChannelSession.getInstance().getChannels().values()) {
        if (channelInfo != null) {
          SubscribeChannelReqHandler subscribeChannelReqHandler = new SubscribeChannelReqHandler();
          subscribeChannelReqHandler.setChannelId(channelInfo.getChannelId());
          subscribeChannelReqHandler.setAttributes(channelInfo.getProperties());
          subscribeChannelReqHandler.resubscribe();
        }
      }
      reason = "It's reconnection";
    }
    PeriodicScheduler.getInstance().start();
    notifyConnectionStatus(connectStatus, reason);
  }

  /**
   * Only status 1 is handled. Both onClose and onError report it, so one failure can arrive twice.
   * The first call nulls webSocketClient, so the second fails the equals check and is dropped,
   * leaving a single reconnect.
   */
  private void handleConnectionClosed(WebSocketClient webSocket, int connectStatus, String reason) {
    if (connectStatus != 1) {
      return;
    }

    if (webSocket == null || !webSocket.equals(webSocketClient)) {
      LogUtil.w("Hwbr", "handle connection status discard by webSocket is not equal currentWebSocketClient");
      return;
    }

    webSocketClient = null;
    // Listeners are not told when the session state is already 1, the same state sendData treats
    // as disconnected.
    boolean isDisconnected = ChannelSession.getInstance().getState() == 1;
    if (!isDisconnected) {
      notifyConnectionStatus(connectStatus, reason);
    }

    ChannelSession.getInstance().resetState();
    PeriodicScheduler.getInstance().stop();
    scheduleReconnect(GmmeErrCode.RTM_DISCONNECTION.getCode());
  }

  public void handleConnectionStatus(int connectStatus, String reason, WebSocketClient webSocket) {
    try {
      connectionLock.lock();
      handleConnectSuccess(connectStatus);
      handleConnectionClosed(webSocket, connectStatus, reason);
    } catch (Exception ex) {
      LogUtil.e("Hwbr", "handle connection status exception is " + ex.getMessage());
    } finally {
      connectionLock.unlock();
    }
  }

  /**
   * Resets the retry count, marks the next link as the first and clears the session's active flag
   * before the HTTP request.
   */
  public int connect() {
    try {
      connectionLock.lock();
      reconnectCount = 0;
      firstConnection = true;
      ChannelSession.getInstance().setActive(false);
      return doConnect();
    } finally {
      connectionLock.unlock();
    }
  }

  /**
   * Reads webSocketClient without taking the lock. Returns RTM_DISCONNECTION when there is no
   * socket or the session state is 1, and INNER_ERR when send throws.
   */
  public int sendData(RtmRequest request) {
    if (webSocketClient == null || ChannelSession.getInstance().getState() == 1) {
      LogUtil.e("Hwbr", "sendData failed, by ws disconnect");
      return GmmeErrCode.RTM_DISCONNECTION.getCode();
    }

    try {
      webSocketClient.send(request.toByteArray());
    } catch (Exception exception) {
      LogUtil.e("Hwbr", "sendData failed, by ", exception);
      return GmmeErrCode.INNER_ERR.getCode();
    }
    return GmmeErrCode.SUCCESS.getCode();
  }

  /**
   * A permanent close also stops the scheduler and resets the session before the socket is closed.
   * A non-permanent close leaves the socket current, so its onClose passes the equals check and
   * queues a reconnect.
   */
  public void close(boolean isPermanent) {
    try {
      WebSocketClient socket;
      connectionLock.lock();
      try {
        if (isPermanent) {
          PeriodicScheduler.getInstance().stop();
          ChannelSession.getInstance().reset();
        }
        socket = webSocketClient;
      } finally {
        // The socket is closed after the lock is let go: its read thread holds the socket's
        // monitor while onClose waits for this lock in handleConnectionStatus.
        connectionLock.unlock();
      }
      if (socket != null) {
        socket.close();
      } else {
        LogUtil.w("Hwbr", "close failed, by ws has been disconnect");
      }
    } catch (Exception ex) {
      LogUtil.e("Hwbr", "ws close failed", ex);
    }
  }
}
