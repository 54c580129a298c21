/*
 * Fetches all properties of one channel from the server and hands them to the session's event
 * handler. setChannelId must run first, since encodeRequest sends only the channel id.
 * handleResponse decodes the reply, stores the attribute map on success, and reports through
 * onError, which is used for failures and success alike. On failure no map is stored, so the
 * result carries whatever channelProperties held before, which is null on a fresh handler.
 */
package properties;

import rtm.protocol.Packet;

import app.rtm.result.QueryChannelPropertyResult;

import app.rtm.channel.ChannelIdReq;

import util.LogBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesResult;

import command.Command;

import rtm.session.ChannelSession;

import requests.BaseRequest;

import java.util.Map;

public class GetChannelPropertiesHandler extends BaseRequest {

	private String channelId;
	private Map<String, String> channelProperties;

	@Override
	public void handleResponse(Packet response) {
		try {
			QueryChannelPropertyResult result = QueryChannelPropertyResult.parseFrom(response.getBody());
			if (null == result || null == result.getErrorCode()) {
				LogUtil.e("Hwfr", "GetRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by parse response error");
				onError(GmmeErrCode.INNER_ERR.getCode(), "get channel property failed by inner error");
				return;
			}
			int retCode = result.getErrorCode().getCode();
			if (retCode != 0) {
				// Nonzero codes are translated to an Rtn. The caller sees its code and message,
				// while the log shows the raw ones.
				Rtn rtn = GmmeServiceRtn.getRtn(retCode);
				LogUtil.e("Hwfr", "GetRtmChannelPropertiesReqHandler channelId is " + channelId
						+ " failed by code = " + result.getErrorCode().getCode() + ", msg = "
						+ result.getErrorCode().getMsg());
				onError(rtn.getCode(), rtn.getMsg());
				return;
			}
			// Must be assigned before onError, which copies this field into the result.
			this.channelProperties = result.getAttributesMap();
			onError(retCode, result.getErrorCode().getMsg());
		} catch (InvalidProtocolBufferException e) {
			LogUtil.e("Hwfr", LogBuilder
					.start("GetRtmChannelPropertiesReqHandler resultHandle failed by exception is ")
					.append(e.getMessage()).toString());
			onError(GmmeErrCode.INNER_ERR.getCode(), "get channel property failed by inner error");
		}
	}

	@Override
	public int getCommandCode() {
		return Command.QUERY_CHANNEL_PROPERTY.getNumber();
	}

	@Override
	public void onError(int code, String msg) {
		GetRtmChannelPropertiesResult result = new GetRtmChannelPropertiesResult();
		result.setCode(code);
		result.setMsg(msg);
		result.setChannelId(channelId);
		result.setChannelProperties(channelProperties);
		ChannelSession.getInstance().getEventHandler().onGetRtmChannelProperties(result);
	}

	@Override
	public ByteString encodeRequest() {
		final ChannelIdReq.ChannelIdReqBuilder builder = ChannelIdReq.newBuilder();
		builder.setChannelId(channelId);
		return builder.build().toByteString();
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
