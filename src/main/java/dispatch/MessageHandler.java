package dispatch;

import rtm.protocol.Packet;

/**
 * 消息通用处理接口类
 *
 */
public interface MessageHandler {
    /**
     * 消息通用处理方法
     *
     * @param packet 消息
     */
    void handle(Packet packet);
}
