/*
 * A single engine instance serves the real-time messaging API and registers itself with
 * GameMediaEngine when the class loads. init stores the caller's event handler on the shared
 * ChannelSession, registers dispatcher handlers, schedules an InitRtmTask and then connects. Each
 * request method wraps its request in an RtmMessageTask or RtmChannelTask and hands it to the
 * operate thread pool, so the caller returns at once. On a pool thread the task calls one of the
 * public static methods at the bottom. That method forwards through a private dispatch overload to
 * the channel, peer message or property handler singleton.
 */
package com.huawei.game.gmme.rtm;

import com.huawei.game.common.constants.SdkThreadPool;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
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
import com.huawei.game.gmme.task.manger.TaskExecuteManager;
import com.huawei.game.gmme.rtm.internal.task.init.InitRtmTask;

import util.IdGenerator;

import dispatch.Dispatcher;

import rtm.session.ChannelSession;

import rtm.connection.RtmConnectionManager;

import rtm.handler.ChannelHandler;
import rtm.handler.ChannelPropertyHandler;
import rtm.handler.PeerMessageHandler;

import java.util.ArrayList;

/**
 * rtm engine
 */
public class GameRtmEngineImpl extends GameRtmEngine {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "GameRtmEngineImpl";

    /**
     * rtm message timeout second
     */
    private static final int RTM_MSG_TIMEOUT = 2;

    /**
     * instance
     */
    private static final GameRtmEngineImpl INSTANCE = new GameRtmEngineImpl();

    /**
     * Private so that INSTANCE stays the only engine; callers reach it through getInstance.
     */
    private GameRtmEngineImpl() {
    }

    /**
     * global instance
     *
     * @return GameRtmEngineImpl
     */
    public static GameRtmEngineImpl getInstance() {
        // Returns the eagerly built instance, which exists once class initialization has finished,
        // so every call sees the same object.
        return INSTANCE;
    }

    static {
        // Static initializers run in source order, so INSTANCE is already assigned when this block
        // hands it to GameMediaEngine.
        GameMediaEngine.initRtmEngine(GameRtmEngineImpl.getInstance());
    }

    /**
     * Reads the subscription state held by ChannelSession directly, without going through the
     * thread pool.
     */
    @Override
    public GetRtmSubscribedChannelInfoResult getRtmSubscribedChannelInfo() {
        GetRtmSubscribedChannelInfoResult result = new GetRtmSubscribedChannelInfoResult();
        // The code is set to success unconditionally, with no check on the session.
        result.setCode(GmmeErrCode.SUCCESS.getCode());
        result.setMsg("get subscribed channelInfo success");
        // Copies the keys of the session's channel map into a new list, so the caller gets the ids
        // held at this moment; with no subscriptions the list is empty.
        result.setChannelIds(new ArrayList<>(ChannelSession.getInstance().getChannels().keySet()));
        return result;
    }

    @Override
    public boolean init(EngineCreateParams params, IGameMMEEventHandler iGameMMEEventHandler) {
        // Steps run in a fixed order: handler, dispatcher registration, init task, then connect.
        LogUtil.i(TAG, "create rtm engine init start");

        // Stored on the shared session, which lives outside this engine instance.
        ChannelSession.getInstance().setEventHandler(iGameMMEEventHandler);
        Dispatcher.getInstance().registerHandlers();
        // RTM_MSG_TIMEOUT is in seconds; the long literal makes 2 * 1000L give a 2000 ms timeout
        // computed as a long.
        TaskExecuteManager.registerTask(new InitRtmTask(), RTM_MSG_TIMEOUT * 1000L);
        // Connect runs synchronously on the caller's thread, and its int result is compared with
        // error codes.
        int result = RtmConnectionManager.getInstance().connect();
        // Only the auth-failure code makes init fail; any other result, including other error
        // codes, falls through and returns true.
        if (result == GmmeErrCode.GXE_AUTH_FAIL.getCode()) {
            LogUtil.e(TAG, "create rtm channel failed, by auth failed");
            // Failure is reported both through the handler callback and through the false return
            // value, so iGameMMEEventHandler must be non-null on this path.
            iGameMMEEventHandler.onCreate(result, "auth failed");
            return false;
        }
        LogUtil.i(TAG, "create engine RTM engine init success");
        return true;
    }

    @Override
    public void destroy() {
        // Shuts down the shared connection manager; the session's event handler and channel state
        // are not touched here.
        RtmConnectionManager.getInstance().close(true);
    }

    @Override
    public String publishRtmChannelMessage(PublishRtmChannelMessageReq publishRtmChannelMessageReq) {
        // The id is generated on the caller's thread and captured by the task. The caller can hold
        // it before the message is published.
        String requestId = IdGenerator.generateId();
        // Returns without waiting; publishChannelMessage later runs on a pool thread with this
        // same requestId.
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmMessageTask(publishRtmChannelMessageReq, requestId));
        return requestId;
    }

    @Override
    public String publishRtmPeerMessage(PublishRtmPeerMessageReq publishRtmMessageReq) {
        // Same flow as channel publishing, except that the task is routed to the peer message
        // handler.
        String requestId = IdGenerator.generateId();
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmMessageTask(publishRtmMessageReq, requestId));
        return requestId;
    }

    @Override
    public void getRtmChannelProperties(GetRtmChannelPropertiesReq getRtmChannelPropertiesReq) {
        // This and the other channel request methods return nothing and create no request id; the
        // work and its outcome happen on the pool thread.
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(getRtmChannelPropertiesReq));
    }

    @Override
    public void setRtmChannelProperties(SetRtmChannelPropertiesReq setRtmChannelPropertiesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(setRtmChannelPropertiesReq));
    }

    @Override
    public void getRtmChannelPlayerProperties(GetRtmChannelPlayerPropertiesReq getRtmChannelPlayerPropertiesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(getRtmChannelPlayerPropertiesReq));
    }

    @Override
    public void subscribeRtmChannel(SubscribeRtmChannelReq subscribeRtmChannelReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(subscribeRtmChannelReq));
    }

    @Override
    public void unSubscribeRtmChannel(UnSubscribeRtmChannelReq unSubscribeRtmChannelReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(unSubscribeRtmChannelReq));
    }

    @Override
    public void deleteRtmChannelPlayerProperties(
            DeleteRtmChannelPlayerPropertiesReq deleteRtmChannelPlayerPropertiesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(deleteRtmChannelPlayerPropertiesReq));
    }

    @Override
    public void deleteRtmChannelProperties(DeleteRtmChannelPropertiesReq deleteRtmChannelPropertiesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(deleteRtmChannelPropertiesReq));
    }

    @Override
    public void getRtmChannelHistoryMessages(GetRtmChannelHistoryMessagesReq getRtmChannelHistoryMessagesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(getRtmChannelHistoryMessagesReq));
    }

    @Override
    public void getRtmChannelInfo(GetRtmChannelInfoReq getRtmChannelInfoReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(getRtmChannelInfoReq));
    }

    @Override
    public void setRtmChannelPlayerProperties(SetRtmChannelPlayerPropertiesReq setRtmChannelPlayerPropertiesReq) {
        SdkThreadPool.OPERATE_THREAD_POOL.defaultExecutor()
                .execute(new RtmChannelTask(setRtmChannelPlayerPropertiesReq));
    }

    /**
     * The compiler picks the dispatch overload from the static type of the argument, so each
     * request class maps to exactly one handler method.
     */
    private static void dispatch(PublishRtmChannelMessageReq payload, String requestId) {
        ChannelHandler.getInstance().publishChannelMessage(payload, requestId);
    }

    private static void dispatch(PublishRtmPeerMessageReq payload, String requestId) {
        PeerMessageHandler.getInstance().publishPeerMessage(payload, requestId);
    }

    /**
     * Property requests go to ChannelPropertyHandler; subscription, history, info and channel
     * publishing go to ChannelHandler.
     */
    private static void dispatch(GetRtmChannelPropertiesReq payload) {
        ChannelPropertyHandler.getInstance().getChannelProperties(payload);
    }

    private static void dispatch(SetRtmChannelPropertiesReq payload) {
        ChannelPropertyHandler.getInstance().setChannelProperties(payload);
    }

    private static void dispatch(GetRtmChannelPlayerPropertiesReq payload) {
        ChannelPropertyHandler.getInstance().getPlayerProperties(payload);
    }

    private static void dispatch(SubscribeRtmChannelReq payload) {
        ChannelHandler.getInstance().subscribeChannel(payload);
    }

    private static void dispatch(UnSubscribeRtmChannelReq payload) {
        ChannelHandler.getInstance().unsubscribeChannel(payload);
    }

    private static void dispatch(DeleteRtmChannelPlayerPropertiesReq payload) {
        ChannelPropertyHandler.getInstance().deletePlayerProperties(payload);
    }

    private static void dispatch(DeleteRtmChannelPropertiesReq payload) {
        ChannelPropertyHandler.getInstance().deleteChannelProperties(payload);
    }

    private static void dispatch(GetRtmChannelHistoryMessagesReq payload) {
        ChannelHandler.getInstance().getChannelHistoryMessages(payload);
    }

    private static void dispatch(GetRtmChannelInfoReq req) {
        ChannelHandler.getInstance().getChannelInfo(req);
    }

    private static void dispatch(SetRtmChannelPlayerPropertiesReq req) {
        ChannelPropertyHandler.getInstance().setPlayerProperties(req);
    }

    /**
     * These public static entry points are what RtmMessageTask and RtmChannelTask call. Each one
     * only forwards to the matching private dispatch overload.
     */
    public static void publishChannelMessage(PublishRtmChannelMessageReq payload, String requestId) {
        dispatch(payload, requestId);
    }

    public static void publishPeerMessage(PublishRtmPeerMessageReq payload, String requestId) {
        dispatch(payload, requestId);
    }

    public static void getChannelProperties(GetRtmChannelPropertiesReq payload) {
        dispatch(payload);
    }

    public static void setChannelProperties(SetRtmChannelPropertiesReq payload) {
        dispatch(payload);
    }

    public static void getPlayerProperties(GetRtmChannelPlayerPropertiesReq payload) {
        dispatch(payload);
    }

    public static void subscribeChannel(SubscribeRtmChannelReq payload) {
        dispatch(payload);
    }

    public static void unsubscribeChannel(UnSubscribeRtmChannelReq payload) {
        dispatch(payload);
    }

    public static void deletePlayerProperties(DeleteRtmChannelPlayerPropertiesReq payload) {
        dispatch(payload);
    }

    public static void deleteChannelProperties(DeleteRtmChannelPropertiesReq payload) {
        dispatch(payload);
    }

    /**
     * Named getChannelHistory here, but it reaches ChannelHandler.getChannelHistoryMessages.
     */
    public static void getChannelHistory(GetRtmChannelHistoryMessagesReq payload) {
        dispatch(payload);
    }

    public static void getChannelInfo(GetRtmChannelInfoReq payload) {
        dispatch(payload);
    }

    public static void setPlayerProperties(SetRtmChannelPlayerPropertiesReq payload) {
        dispatch(payload);
    }
}
