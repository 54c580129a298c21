/*
 * Queries player properties in a channel from the server and delivers them, as member infos, to
 * the session's event handler. setParams picks the channel and player ids that encodeRequest
 * sends. handleResponse converts the returned member list with RtmConverter and reports it through
 * onError, which also serves the success path with code 0. checkPlayerOwner offers a local route:
 * when the first requested id is the current player's open id and the channel is cached,
 * addMemberInfo fills memberInfos from the cached properties. Both routes write memberInfos, so
 * onError reports whichever list was written last, or null if neither ran.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.result.QueryChannelPlayerPropertyResult;

import app.rtm.channel.QueryChannelPlayerPropertyReq;

import util.LogBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.CollectionUtils;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesResult;
import com.huawei.game.gmme.model.rtm.RtmChannelMemberInfo;

import command.Command;

import rtm.session.ChannelSession;

import rtm.model.ChannelInfo;

import rtm.util.RtmConverter;

import requests.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetChannelPlayerPropertiesHandler extends BaseRequest {
	private String channelId;
	private List<String> playerIds;
	private List<RtmChannelMemberInfo> memberInfos;

	@Override
	public void handleResponse(Packet response) {
		try {
			QueryChannelPlayerPropertyResult result = QueryChannelPlayerPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwde", "GetRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "query channel player property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwde", "GetRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = "
						+ result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// Stored in the field so that onError can attach the list to the result.
			memberInfos = RtmConverter.toChannelMemberInfoList(result.getMemberInfosList());
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwde", LogBuilder
					.start("GetRtmChannelPlayerPropertiesReqHandler resultHandle failed by exception is ")
					.append(e.getMessage()).toString());
			onError(GmmeErrCode.INNER_ERR.getCode(), "query channel player property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.QUERY_CHANNEL_PLAYER_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		GetRtmChannelPlayerPropertiesResult result = new GetRtmChannelPlayerPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		result.setMemberInfos(memberInfos);
		ChannelSession.getInstance().getEventHandler().onGetRtmChannelPlayerProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final QueryChannelPlayerPropertyReq.Builder builder = QueryChannelPlayerPropertyReq.newBuilder();
		builder.setChannelId(channelId);
		builder.addAllPlayerId(playerIds);
		return builder.build().toByteString();
	}

	public void setParams(String channelId, List<String> playerIds) {
		this.channelId = channelId;
		this.playerIds = playerIds;
	}

	/**
	 * 检查玩家ID
	 */
	public boolean checkPlayerOwner(String channelId, List<String> playerIds) {
		// Uses its own channelId argument for the cache lookup, not the field set by setParams. It
		// returns false for an empty list, a first id that is not the current player's, or an
		// uncached channel.
		if (CollectionUtils.isEmpty(playerIds)) {
			return false;
		}
		String openId = EngineContextCache.getInstance()
				.getOpenId(EngineContextCache.getInstance().getPlayerId());
		// Only the first id is compared. With playerIds ["a", "b"] and own open id "a", the check
		// passes and "b" is ignored.
		if (!openId.equals(playerIds.get(0))) {
			return false;
		}
		ChannelInfo channelInfo = ChannelSession.getInstance().getChannels().get(channelId);
		if (null == channelInfo) {
			return false;
		}
		// memberInfos is filled only on the true path, so a false result leaves the field
		// untouched.
		addMemberInfo(channelInfo, openId);
		return true;
	}

	/**
	 * 添加玩家信息
	 */
	public void addMemberInfo(ChannelInfo channelInfo, String openId) {
		// Replaces any earlier list, so memberInfos ends with exactly this one entry for the
		// current player, carrying the cached channel properties.
		this.memberInfos = new ArrayList<>();
		RtmChannelMemberInfo memberInfo = new RtmChannelMemberInfo();
		memberInfo.setOpenId(openId);
		memberInfo.setPlayerProperties(channelInfo.getProperties());
		memberInfo.setStatus(2);
		memberInfos.add(memberInfo);
	}

}
