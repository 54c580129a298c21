/*
 * Builds a channel-info query from a channel id and an include-members flag, and turns the reply
 * into a GetRtmChannelInfoResult for the session's event handler. setParams must run before send,
 * because encodeRequest reads both fields when BaseRequest.send encodes the payload.
 * handleResponse parses the body and sends a parse failure or an absent result to onError with an
 * internal error code. A nonzero server code is mapped through GmmeServiceRtn, and code 0 copies
 * the channel id, member count and converted members into the result. Success and each failure
 * path end in a single onGetRtmChannelInfo call.
 */
package app.rtm.channel2;

import rtm.protocol.Packet;
import command.Command;
import util.LogBuilder;
import app.rtm.message.PlayerInfo;
import app.rtm.channel.ChannelInfoQuery;
import app.rtm.result.ChannelInfoResponse;
import rtm.session.ChannelSession;
import requests.BaseRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.CollectionUtils;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoResult;
import com.huawei.game.gmme.model.rtm.RtmChannelMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取频道信息请求处理器
 */
public class ChannelInfoRequest extends BaseRequest {
    /**
     * 频道id
     */
    private String channelId;

    /**
     * 是否包含用户成员信息，默认不包含
     */
    private boolean includeMembers;

    /**
     * A null or empty member list gives an empty, non-null list. The open id comes from
     * getOpenId and the player properties from getPropertiesMap.
     */
    private List<RtmChannelMemberInfo> convertMembers(List<PlayerInfo> members) {
        List<RtmChannelMemberInfo> rtmChannelMemberInfos = new ArrayList<>();
        if (CollectionUtils.isEmpty(members)) {
            return rtmChannelMemberInfos;
        }

        for (PlayerInfo member : members) {
            RtmChannelMemberInfo rtmChannelMemberInfo = new RtmChannelMemberInfo();
            rtmChannelMemberInfo.setOpenId(member.getOpenId());
            rtmChannelMemberInfo.setStatus(member.getStatus());
            rtmChannelMemberInfo.setPlayerProperties(member.getPropertiesMap());
            // Each member also stores its open id to play id pairing in the shared
            // EngineContextCache, so converting the list has a side effect beyond building the
            // result.
            EngineContextCache.getInstance().putPlayer(member.getOpenId(), member.getPlayId());

            rtmChannelMemberInfos.add(rtmChannelMemberInfo);
        }

        return rtmChannelMemberInfos;
    }
    /**
     * 处理获取频道信息回复
     * @param req 获取频道信息回包
     */
    @Override
    public void handleResponse(Packet req) {
        try {
            // 1.获取频道信息回包
            ChannelInfoResponse channelInfoResponse = ChannelInfoResponse.parseFrom(req.getBody());

            // 2.检查回包
            if (channelInfoResponse == null || channelInfoResponse.getResult() == null) {
                LogUtil.e("Hwbr", "QueryChannelInfoReqHandler channelId is "
                        + channelId
                        + " failed by parse response error");

                // Error results carry only code, message and the requested channelId, with no
                // member data.
                onError(GmmeErrCode.INNER_ERR.getCode(), "get channel info failed by inner error");
                return;
            }

            // 3.检查用户操作是否处理成功
            if (channelInfoResponse.getResult().getCode() != 0) {
                LogUtil.e("Hwbr", "QueryChannelInfoReqHandler channelId is "
                        + channelId
                        + " failed by code = "
                        + channelInfoResponse.getResult().getCode()
                        + ", msg = "
                        + channelInfoResponse.getResult().getMsg());

                // The raw server code is not passed on; the code and message that GmmeServiceRtn
                // maps it to are.
                Rtn rtn = GmmeServiceRtn.getRtn(channelInfoResponse.getResult().getCode());
                onError(rtn.getCode(), rtn.getMsg());
                return;
            }

            // 4.获取频道信息成功
            GetRtmChannelInfoResult getRtmChannelInfoResult = new GetRtmChannelInfoResult();
            // Code is always 0 here, since nonzero codes returned above.
            getRtmChannelInfoResult.setCode(channelInfoResponse.getResult().getCode());
            getRtmChannelInfoResult.setMsg(channelInfoResponse.getResult().getMsg());
            getRtmChannelInfoResult.setChannelId(channelInfoResponse.getChannelId());
            // The member count is copied as the server sent it and need not equal the size of the
            // converted list, which is empty when the reply carries no members.
            getRtmChannelInfoResult.setMemberCount(channelInfoResponse.getMemberCount());
            getRtmChannelInfoResult.setMemberInfos(convertMembers(channelInfoResponse.getMembersList()));
            notifyResult(getRtmChannelInfoResult);
        } catch (InvalidProtocolBufferException e) {
            // A body that is not a valid ChannelInfoResponse gets the same internal error as a
            // reply without a result.
            LogUtil.e("Hwbr", LogBuilder.start("QueryChannelInfoReqHandler channelId is ").append(channelId).append(" failed by parse response error").toString());
            onError(GmmeErrCode.INNER_ERR.getCode(), "get channel info failed by inner error");
        }
    }

    @Override
    public int getCommandCode() {
        // This command code is what send stamps on the outgoing RtmRequest.
        return Command.QUERY_CHANNEL_INFO.getNumber();
    }

    public void notifyResult(GetRtmChannelInfoResult result) {
        // Only the success path calls this; errors reach the same callback through onError.
        ChannelSession.getInstance().getEventHandler().onGetRtmChannelInfo(result);
    }

    /**
     * 处理获取信息错误回包
     * @param code 错误码
     * @param msg 出错信息
     */
    @Override
    public void onError(int code, String msg) {
        GetRtmChannelInfoResult result = new GetRtmChannelInfoResult();
        result.setCode(code);
        result.setMsg(msg);
        // The channel id comes from setParams, not from the reply, because on error paths there
        // may be no usable reply.
        result.setChannelId(channelId);
        ChannelSession.getInstance().getEventHandler().onGetRtmChannelInfo(result);
    }

    /**
     * 编码频道信息请求
     * @return 频道信息请求
     */
    @Override
    public ByteString encodeRequest() {
        ChannelInfoQuery.Builder builder = ChannelInfoQuery.newBuilder();
        // Protobuf string setters reject null, so setParams must be given a non-null channel id
        // before send.
        builder.setChannelId(channelId);
        builder.setIncludeMembers(includeMembers);
        return builder.build().toByteString();
    }

    /**
     * Must be called before send; both values are read only when the request is encoded.
     */
    public void setParams(String channelId, boolean includeMembers) {
        this.channelId = channelId;
        this.includeMembers = includeMembers;
    }
}
