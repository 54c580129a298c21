/*
 * Sets player properties in a channel on the server and, once the server accepts them, updates the
 * session's record for that channel. setParams stores the channel and the property map,
 * encodeRequest puts both into the request, and handleResponse decodes the reply. All outcomes
 * reach the event handler through onError, with success reported as code 0. Decode failures and a
 * missing error block map to INNER_ERR, and nonzero server codes go through GmmeServiceRtn.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.result.SetChannelPropertyResult;

import app.rtm.channel.SetChannelPlayerPropertyReq;

import util.LogBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesResult;

import command.Command;

import rtm.session.ChannelSession;

import requests.BaseRequest;

import java.util.Map;

public class SetChannelPlayerPropertiesHandler extends BaseRequest {
	private String channelId;
	private Map<String, String> playerProperties;

	@Override
	public void handleResponse(Packet response) {
		try {
			SetChannelPropertyResult result = SetChannelPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwfw", "SetRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "set channel property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwfw", "SetRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = "
						+ result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// Runs only after a zero code. The session's entry for this channel is removed first
			// and then added back with the map this request sent, so the cached entry is rebuilt
			// from those values.
			ChannelSession.getInstance().removeChannel(channelId);
			ChannelSession.getInstance().addChannel(channelId, playerProperties);
			// The success callback is sent after the session update, so a handler reacting to it
			// sees the new entry.
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwfw", LogBuilder
					.start("SetRtmChannelPlayerPropertiesReqHandler resultHandle failed by exception is ")
					.append(e.getMessage()).toString());
			onError(GmmeErrCode.INNER_ERR.getCode(), "set channel property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.SET_CHANNEL_PLAYER_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		SetRtmChannelPlayerPropertiesResult result = new SetRtmChannelPlayerPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		ChannelSession.getInstance().getEventHandler().onSetRtmChannelPlayerProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final SetChannelPlayerPropertyReq.SetChannelPlayerPropertyReqBuilder builder = SetChannelPlayerPropertyReq.newBuilder();
		builder.setChannelId(channelId);
		builder.putAllProperties(playerProperties);
		return builder.build().toByteString();
	}

	/**
	 * The stored map is used twice: it is encoded into the request and, on success, handed to the
	 * session cache.
	 */
	public void setParams(String channelId, Map<String, String> playerProperties) {
		this.channelId = channelId;
		this.playerProperties = playerProperties;
	}
}
