/*
 * Maps between RTM protobuf messages and the public model classes. Player records become member
 * info objects, incoming peer messages fill a notify event, and outgoing message content fills a
 * PeerMessage builder.
 */
package rtm.util;

import app.rtm.message.PlayerInfo;
import app.rtm.message.PeerMessage;

import com.google.protobuf.ByteString;
import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.utils.CollectionUtils;
import com.huawei.game.gmme.model.rtm.RtmChannelMemberInfo;
import com.huawei.game.gmme.model.rtm.RtmMessageContent;
import com.huawei.game.gmme.model.rtm.RtmMessageNotify;

import java.util.ArrayList;
import java.util.List;

public class RtmConverter {
  /**
   * Besides converting, this records the openId-to-playId pair in the engine cache, so every
   * conversion also updates that lookup.
   */
  public static RtmChannelMemberInfo toChannelMemberInfo(PlayerInfo channelMember) {
    RtmChannelMemberInfo rtmChannelMemberInfo = new RtmChannelMemberInfo();
    rtmChannelMemberInfo.setOpenId(channelMember.getOpenId());
    rtmChannelMemberInfo.setStatus(channelMember.getStatus());
    rtmChannelMemberInfo.setPlayerProperties(channelMember.getPropertiesMap());
    EngineContextCache.getInstance().putPlayer(channelMember.getOpenId(), channelMember.getPlayId());
    return rtmChannelMemberInfo;
  }

  /**
   * A null or empty input gives an empty, modifiable list rather than null; the input order is
   * kept.
   */
  public static List<RtmChannelMemberInfo> toChannelMemberInfoList(List<PlayerInfo> members) {
    ArrayList<RtmChannelMemberInfo> rtmChannelMemberInfos = new ArrayList<>();
    if (!CollectionUtils.isEmpty(members)) {
      for (PlayerInfo channelMember: members) {
        rtmChannelMemberInfos.add(toChannelMemberInfo(channelMember));
      }
    }
    return rtmChannelMemberInfos;
  }

  public static void fillMessageNotify(PeerMessage message, RtmMessageNotify event) {
    event.setMessageType(message.getMessageType());
    event.setMessageString(message.getMessageString());
    // toByteArray copies the bytes, so the event holds its own array.
    event.setMessageBytes(message.getMessageBytes().toByteArray());
    event.setClientMsgId(message.getClientMsgId());
    event.setServerMsgId(message.getServerMsgId());
    event.setTimestamp(message.getTimestamp());
    event.setSenderId(message.getSenderId());
    event.setFromOpenApi(message.getFromOpenApi());
  }

  /**
   * Type and text are always set. Bytes are set only when present, so null content leaves the
   * builder's bytes field at its protobuf default of empty.
   */
  public static void fillMessageContent(RtmMessageContent msgContent, PeerMessage.Builder builder) {
    builder.setMessageType(msgContent.getMessageType());
    builder.setMessageString(msgContent.getMessageString());
    byte[] messageBytes = msgContent.getMessageBytes();
    if (messageBytes != null) {
      builder.setMessageBytes(ByteString.copyFrom(messageBytes));
    }
  }
}
