/*
 * The base for received messages: the type, text or bytes, client and server message IDs, a
 * timestamp, the sender and an open-API flag. The channel and history subclasses add a channel ID.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * A message received.
 */
public class RtmMessageNotify {
    private int messageType;
    /**
     * Unlike RtmMessageContent, this field has no initializer, so it stays null until set.
     */
    private String messageString;
    /**
     * The array is kept by reference and returned as is, so changes made through it affect this
     * object.
     */
    private byte[] messageBytes;
    /**
     * Both message IDs start null, and each one is set separately.
     */
    private String clientMsgId;
    private String serverMsgId;
    /**
     * Defaults to 0 when never set.
     */
    private long timestamp;
    private String senderId;
    /**
     * Defaults to false.
     */
    private boolean fromOpenApi;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    public byte[] getMessageBytes() {
        return messageBytes;
    }

    public void setMessageBytes(byte[] messageBytes) {
        this.messageBytes = messageBytes;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public boolean isFromOpenApi() {
        return fromOpenApi;
    }

    public void setFromOpenApi(boolean fromOpenApi) {
        this.fromOpenApi = fromOpenApi;
    }
}
