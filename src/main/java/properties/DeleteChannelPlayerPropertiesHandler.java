/*
 * Deletes a list of property keys from one channel on the server and mirrors the deletion in the
 * local channel cache. The caller sets the channel and keys with setParams, encodeRequest turns
 * them into the request body, and handleResponse decodes the reply. Every outcome, success
 * included, ends in onError, which wraps the code, message and channel id in a result and hands it
 * to the session's event handler. Parse failures and a missing error block become INNER_ERR, and a
 * nonzero server code is translated through GmmeServiceRtn before it is reported.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.channel.DeleteChannelPlayerPropertyReq;

import util.LogBuilder;

import app.rtm.result.DeleteChannelPropertyResult;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesResult;

import command.Command;

import rtm.session.ChannelSession;

import rtm.model.ChannelInfo;

import requests.BaseRequest;

import java.util.List;

public class DeleteChannelPlayerPropertiesHandler extends BaseRequest {
	private String channelId;
	private List<String> propertyKeys;

	@Override
	public void handleResponse(Packet response) {
		try {
			DeleteChannelPropertyResult result = DeleteChannelPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwat", "DeleteRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "delete channel player property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				// The caller receives the translated code and message, while the log keeps the raw
				// server values.
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwat", "DeleteRtmChannelPlayerPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = " + result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// Local keys are removed only after the server confirms success. A channel that is not
			// in the session cache is skipped without error.
			ChannelInfo channelInfo = ChannelSession.getInstance().getChannels().get(channelId);
			if (null != channelInfo) {
				for (String key : propertyKeys) {
					channelInfo.getProperties().remove(key);
				}
			}
			// Success is reported through the same callback, with code 0 and the server's message.
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwat", LogBuilder.start(
					"DeleteRtmChannelPlayerPropertiesReqHandler resultHandle failed by exception is ")
					.append(e.getMessage()).toString());
			onError(GmmeErrCode.INNER_ERR.getCode(), "delete channel player property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.DELETE_CHANNEL_PLAYER_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		DeleteRtmChannelPlayerPropertiesResult result = new DeleteRtmChannelPlayerPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		ChannelSession.getInstance().getEventHandler().onDeleteRtmChannelPlayerProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final DeleteChannelPlayerPropertyReq.DeleteChannelPlayerPropertyReqBuilder builder = DeleteChannelPlayerPropertyReq.newBuilder();
		builder.setChannelId(channelId);
		builder.addAllPropertyKeys(propertyKeys);
		return builder.build().toByteString();
	}

	/**
	 * Must run before encodeRequest, since the request is built from these two fields.
	 */
	public void setParams(String channelId, List<String> propertyKeys) {
		this.channelId = channelId;
		this.propertyKeys = propertyKeys;
	}
}
