/*
 * Asks the server to delete a list of keys from a channel's properties and reports the outcome
 * through the session's event handler. setParams supplies the channel and keys, encodeRequest
 * serialises them, and handleResponse decodes the reply into a single callback via onError. Unlike
 * the player-property delete, a successful reply changes no local state, and the callback simply
 * carries code 0. Undecodable bodies and a missing error block are reported as INNER_ERR, and
 * nonzero server codes are mapped through GmmeServiceRtn.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.channel.DeleteChannelPropertyReq;

import util.LogBuilder;

import app.rtm.result.DeleteChannelPropertyResult;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesResult;

import command.Command;

import rtm.session.ChannelSession;

import requests.BaseRequest;

import java.util.List;

public class DeleteChannelPropertiesHandler extends BaseRequest {

	private String channelId;
	private List<String> propertyKeys;

	@Override
	public void handleResponse(Packet response) {
		try {
			DeleteChannelPropertyResult result = DeleteChannelPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwbr", "DeleteRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "delete channel property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				// The reported code and message come from the mapped Rtn, not from the raw values
				// written to the log.
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwbr", "DeleteRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = "
						+ result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// On success, onError is still the only reporting path, here with code 0 and the
			// server's message.
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwbr", LogBuilder.start("DeleteRtmChannelPropertiesReqHandler resultHandle failed by exception is ").append(e.getMessage()).toString());
			onError(GmmeErrCode.INNER_ERR.getCode(), "delete channel property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.DELETE_CHANNEL_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		DeleteRtmChannelPropertiesResult result = new DeleteRtmChannelPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		ChannelSession.getInstance().getEventHandler().onDeleteRtmChannelProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final DeleteChannelPropertyReq.Builder builder = DeleteChannelPropertyReq.newBuilder();
		builder.setChannelId(channelId);
		builder.addAllPropertyKeys(propertyKeys);
		return builder.build().toByteString();
	}

	/**
	 * Call before the request is encoded, because encodeRequest reads both fields.
	 */
	public void setParams(String channelId, List<String> propertyKeys) {
		this.channelId = channelId;
		this.propertyKeys = propertyKeys;
	}

}
