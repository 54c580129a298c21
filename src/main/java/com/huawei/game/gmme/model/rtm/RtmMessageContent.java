package com.huawei.game.gmme.model.rtm;

/**
 * The content of a message: its type, and its text or its bytes.
 */
public class RtmMessageContent {
    /** The type of a text message; every other type is a binary one. */
    public static final int TEXT_MESSAGE_TYPE = 1;

    private int messageType;
    private String messageString = "";
    private byte[] messageBytes;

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
}
