/*
 * Checks caller input before RTM requests are built. Ids and open ids use fixed limits. Message
 * sizes, property counts and lengths, and the query size come from the service params in
 * EngineContextCache, which are read again on every call.
 */
package rtm.util;

import android.text.TextUtils;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.utils.CollectionUtils;
import com.huawei.game.common.utils.StringUtil;
import com.huawei.game.gmme.model.rtm.RtmMessageContent;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtmParamValidator {

  /**
   * Used with matches(), so the whole id must be letters, digits or underscores. The * still
   * allows an empty string, which isValidId rejects first.
   */
  private static final Pattern ID_PATTERN = Pattern.compile("^[0-9A-Za-z_]*");

  public static boolean isValidMessageContent(RtmMessageContent msgContent) {
    // Any type other than text is checked as binary and must be 1 byte up to the binary maximum.
    if (msgContent.getMessageType() == RtmMessageContent.TEXT_MESSAGE_TYPE) {
      String messageString = msgContent.getMessageString();
      return !TextUtils.isEmpty(messageString) && messageString.length() <= EngineContextCache.getInstance().getServiceParams().getRtmTextMessageMaxLength();
    }
    byte[] messageBytes = msgContent.getMessageBytes();
    return messageBytes != null && messageBytes.length != 0 && messageBytes.length <= EngineContextCache.getInstance().getServiceParams().getRtmBinaryMessageMaxLength();
  }

  /**
   * Example: "room_01" passes, "room-01" fails on the hyphen, and a 33-character id fails on
   * length before the pattern runs.
   */
  public static boolean isValidId(String channelId) {
    if (StringUtil.isEmpty(channelId) || channelId.length() > 32) {
      return false;
    }
    Matcher matcher = ID_PATTERN.matcher(channelId);
    return matcher.matches();
  }

  public static boolean isValidPropertyKeys(List<String> keys) {
    if (CollectionUtils.isEmpty(keys) || keys.size() > EngineContextCache.getInstance().getServiceParams().getRtmPropertyMaxCount()) {
      return false;
    }
    for (String key : keys) {
      // Each key must be non-empty and within the key length limit; one bad key rejects the whole
      // list.
      if(StringUtil.isEmpty(key) || key.length() > EngineContextCache.getInstance().getServiceParams().getRtmPropertyKeyMaxLength()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Keys and values are checked separately against their own length limits. A map whose single
   * entry has an empty value fails.
   */
  public static boolean isValidProperties(Map<String, String> properties) {
    if (properties == null || properties.size() == 0 || properties.size() > EngineContextCache.getInstance().getServiceParams().getRtmPropertyMaxCount()) {
      return false;
    }
    for (String key: properties.keySet()) {
      if (StringUtil.isEmpty(key) || key.length() > EngineContextCache.getInstance().getServiceParams().getRtmPropertyKeyMaxLength()) {
        return false;
      }
    }
    for (String value: properties.values()) {
      if (StringUtil.isEmpty(value) || value.length() > EngineContextCache.getInstance().getServiceParams().getRtmPropertyValueMaxLength()) {
        return false;
      }
    }
    return true;
  }

  public static boolean isValidOpenId(String openId) {
    // Open ids must be 1 to 128 characters, with no character check.
    return !StringUtil.isEmpty(openId) && openId.length() <= 128;
  }

  /**
   * The size limit for the list comes from the service params. Each id gets the same 1-to-128
   * length rule as isValidOpenId.
   */
  public static boolean isValidPlayerPropertyQuery(List<String> playerOpenIds) {
    if (CollectionUtils.isEmpty(playerOpenIds) || playerOpenIds.size() > EngineContextCache.getInstance().getServiceParams().getRtmPlayerPropertyQueryMaxNum()) {
      return false;
    }

    for (String playerOpenId : playerOpenIds) {
      if (StringUtil.isEmpty(playerOpenId) || playerOpenId.length() > 128) {
        return false;
      }
    }
    return true;
  }
}
