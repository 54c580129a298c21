/*
 * Routes each incoming Packet to a MessageHandler chosen by its command number, using a map that
 * registerHandlers fills. The login ack goes to LoginAckHandler and every other ack to
 * RequestAckHandler. Result notifies go to ResultMessageHandler, and pushed messages and property
 * notifications go to their own handlers. All handlers are shared singletons, so one instance
 * serves several commands. registerHandlers has to run before dispatch; until then the map is
 * empty, and every packet is logged as invalid and dropped.
 */
package dispatch;

import rtm.protocol.Packet;

import command.Command;

import util.LogBuilder;

import ack.LoginAckHandler;
import ack.RequestAckHandler;

import com.huawei.game.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import notify.DeleteChannelPlayerPropertiesNotifyHandler;
import notify.DeleteChannelPropertiesNotifyHandler;
import notify.SetChannelPlayerPropertiesNotifyHandler;
import notify.SetChannelPropertiesNotifyHandler;

import channelmessage.ChannelMessageHandler;

import peermessage.PeerMessageHandler;

import result.ResultMessageHandler;

public class Dispatcher {
    /**
     * Keyed by Command number. A HashMap keeps one handler per key, so a later put for the same
     * number replaces an earlier one.
     */
    private Map<Integer, MessageHandler> handlers = new HashMap<>();

    private Dispatcher() {
    }

    /**
     * Uses the holder idiom: the JVM creates the single instance when DispatcherHolder is first
     * initialized, which happens on the first call here.
     */
    public static Dispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }

    private static class DispatcherHolder {
        private static final Dispatcher INSTANCE = new Dispatcher();
    }

    /**
     * 注册ws消息处理类
     */
    public void registerHandlers() {
        // 登录ack
        handlers.put(Command.LOGIN_ACK.getNumber(), LoginAckHandler.getInstance());
        // 心跳ack
        handlers.put(Command.HEARTBEAT_ACK.getNumber(), RequestAckHandler.getInstance());
        // 订阅ack
        handlers.put(Command.SUBSCRIBE_CHANNEL_ACK.getNumber(), RequestAckHandler.getInstance());
        // 频道消息ack
        handlers.put(Command.SEND_CHANNEL_MSG_ACK.getNumber(), RequestAckHandler.getInstance());
        // 取消订阅频道ack
        handlers.put(Command.UNSUBSCRIBE_CHANNEL_ACK.getNumber(), RequestAckHandler.getInstance());
        // 点对点ack
        handlers.put(Command.SEND_P2P_MSG_ACK.getNumber(), RequestAckHandler.getInstance());
        // 查询频道信息ack
        handlers.put(Command.QUERY_CHANNEL_INFO_ACK.getNumber(), RequestAckHandler.getInstance());
        // 查询频道消息ack
        handlers.put(Command.QUERY_CHANNEL_MSG_ACK.getNumber(), RequestAckHandler.getInstance());
        // 设置/查询/删除频道属性ack
        handlers.put(Command.SET_CHANNEL_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        // Query and delete acks for channel properties share the RequestAckHandler path, so their
        // errors surface through the pending request's onError.
        handlers.put(Command.QUERY_CHANNEL_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        handlers.put(Command.DELETE_CHANNEL_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        // 设置/查询/删除频道成员属性ack
        handlers.put(Command.SET_CHANNEL_PLAYER_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        handlers.put(Command.QUERY_CHANNEL_PLAYER_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        // The login ack is the only ack not routed to RequestAckHandler, so it never goes through
        // ChannelSession's subscriber lookup.
        handlers.put(Command.DELETE_CHANNEL_PLAYER_PROPERTY_ACK.getNumber(), RequestAckHandler.getInstance());
        // 订阅result notify
        handlers.put(Command.SUBSCRIBE_CHANNEL_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 频道消息result notify
        handlers.put(Command.SEND_CHANNEL_MSG_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 取消订阅频道result notify
        handlers.put(Command.UNSUBSCRIBE_CHANNEL_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 点对点result notify
        handlers.put(Command.SEND_P2P_MSG_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 查询频道信息result notify
        handlers.put(Command.QUERY_CHANNEL_INFO_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 查询频道消息result notify
        handlers.put(Command.QUERY_CHANNEL_MSG_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 设置/查询/删除频道属性result notify
        handlers.put(Command.SET_CHANNEL_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // All result notifies go to one ResultMessageHandler instance, so any per-command
        // difference has to be handled there.
        handlers.put(Command.QUERY_CHANNEL_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        handlers.put(Command.DELETE_CHANNEL_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 设置/查询/删除频道成员属性result notify
        handlers.put(Command.SET_CHANNEL_PLAYER_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        handlers.put(Command.QUERY_CHANNEL_PLAYER_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        handlers.put(Command.DELETE_CHANNEL_PLAYER_PROPERTY_RESULT_NOTIFY.getNumber(), ResultMessageHandler.getInstance());
        // 频道消息
        handlers.put(Command.CHANNEL_MSG_NOTIFY.getNumber(), ChannelMessageHandler.getInstance());
        // 点对点消息
        handlers.put(Command.P2P_MSG_NOTIFY.getNumber(), PeerMessageHandler.getInstance());
        // 设置/删除频道属性
        handlers.put(Command.SET_CHANNEL_PROPERTY_NOTIFY.getNumber(), SetChannelPropertiesNotifyHandler.getInstance());
        // Each property notification gets a dedicated handler, unlike acks and result notifies.
        handlers.put(Command.DELETE_CHANNEL_PROPERTY_NOTIFY.getNumber(), DeleteChannelPropertiesNotifyHandler.getInstance());
        // 设置/删除频道成员属性
        handlers.put(Command.SET_CHANNEL_PLAYER_PROPERTY_NOTIFY.getNumber(), SetChannelPlayerPropertiesNotifyHandler.getInstance());
        // Calling registerHandlers again puts the same singleton instances under the same keys, so
        // routing stays unchanged.
        handlers.put(Command.DELETE_CHANNEL_PLAYER_PROPERTY_NOTIFY.getNumber(), DeleteChannelPlayerPropertiesNotifyHandler.getInstance());
    }

    /**
     * Looks up the handler for the packet's command. An unknown or unregistered command is logged
     * with its number, and the packet is discarded without throwing.
     */
    public void dispatch(Packet packet) {
        if (handlers.get(packet.getCommand()) == null) {
            LogUtil.e("Hwat", LogBuilder.start("serverMessage is invalid, by code = ").append(packet.getCommand()).toString());
            return;
        }
        // A second lookup fetches the handler that the null check above has just confirmed.
        handlers.get(packet.getCommand()).handle(packet);
    }

}
