/*
 * Sets channel-level properties on the server and reports the outcome to the session's event
 * handler. setParams supplies the channel and the property map, encodeRequest serialises them, and
 * handleResponse decodes the reply. Every outcome is delivered through onError: INNER_ERR for an
 * undecodable body or a missing error block, the GmmeServiceRtn mapping for a nonzero code, and
 * code 0 with the server's message on success. Unlike the player-property setter, this handler
 * changes no local channel state.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.result.SetChannelPropertyResult;

import app.rtm.channel.SetChannelPropertyReq;

import util.LogBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesResult;

import command.Command;

import rtm.session.ChannelSession;

import requests.BaseRequest;

import java.util.Map;

public class SetChannelPropertiesHandler extends BaseRequest {

	private String channelId;
	private Map<String, String> channelProperties;

	@Override
	public void handleResponse(Packet response) {
		try {
			SetChannelPropertyResult result = SetChannelPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwsw", "SetRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "set channel property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwsw", "SetRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = "
						+ result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// Reached only with a zero code, and the server's message is passed along unchanged.
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwsw", LogBuilder
					.start("SetRtmChannelPropertiesReqHandler resultHandle failed by exception is ")
					.append(e.getMessage()).toString());
			// Decode failures get the same INNER_ERR code and message as a missing error block, so
			// callers cannot tell the two apart from the result.
			onError(GmmeErrCode.INNER_ERR.getCode(), "set channel property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.SET_CHANNEL_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		SetRtmChannelPropertiesResult result = new SetRtmChannelPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		ChannelSession.getInstance().getEventHandler().onSetRtmChannelProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final SetChannelPropertyReq.SetChannelPropertyReqBuilder builder = SetChannelPropertyReq.newBuilder();
		builder.setChannelId(channelId);
		builder.putAllProperties(channelProperties);
		return builder.build().toByteString();
	}

	/**
	 * Call before encodeRequest, because both fields go straight into the request.
	 */
	public void setParams(String channelId, Map<String, String> channelProperties) {
		this.channelId = channelId;
		this.channelProperties = channelProperties;
	}

}
