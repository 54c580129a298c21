/*
 * Callback contract for channel messages: processMessage may return a reply or null, while the
 * other two methods report received and sent messages.
 */
package listener;

import app.rtm.message.ChannelMessage;

import android.support.annotation.Nullable;

public interface MessageListener {
    @Nullable
    ChannelMessage processMessage(ChannelMessage.Callback request);
    void onMessageReceived(ChannelMessage message);
    void onMessageSent(ChannelMessage message);
}
