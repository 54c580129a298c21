/*
 * Validates channel and player property requests before handing them to the properties handlers,
 * following the same pattern as the other channel handlers. Each method builds the handler, sets
 * its parameters and checks the input in a fixed order. It then either calls onError with
 * PARAM_INVALID and returns, or calls send. Every validation failure here uses PARAM_INVALID's
 * code with its toString as the message, so the message alone does not say which check failed.
 * getPlayerProperties differs: it resolves open ids to player ids before any check and can finish
 * early with the SUCCESS code.
 */
package rtm.handler;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesReq;

import rtm.util.RtmParamValidator;
import properties.DeleteChannelPlayerPropertiesHandler;
import properties.DeleteChannelPropertiesHandler;
import properties.GetChannelPlayerPropertiesHandler;
import properties.GetChannelPropertiesHandler;
import properties.SetChannelPlayerPropertiesHandler;
import properties.SetChannelPropertiesHandler;

/**
 * Channel 属性设置
 */
public class ChannelPropertyHandler {

    private ChannelPropertyHandler() {
    }

    private static class PropertyHandlerHolder {
        private static final ChannelPropertyHandler instance = new ChannelPropertyHandler();
    }

    public static ChannelPropertyHandler getInstance() {
        return PropertyHandlerHolder.instance;
    }

    /**
     * The channel id is checked before the key list, so an invalid id is reported even when the
     * keys are also bad.
     */
    public void deletePlayerProperties(DeleteRtmChannelPlayerPropertiesReq req) {

        DeleteChannelPlayerPropertiesHandler handler = new DeleteChannelPlayerPropertiesHandler();
        handler.setParams(req.getChannelId(), req.getKeys());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        if (!RtmParamValidator.isValidPropertyKeys(req.getKeys())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }

    /**
     * Same order of checks as deletePlayerProperties, handed to the channel-level delete handler.
     */
    public void deleteChannelProperties(DeleteRtmChannelPropertiesReq req) {

        DeleteChannelPropertiesHandler handler = new DeleteChannelPropertiesHandler();
        handler.setParams(req.getChannelId(), req.getKeys());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        if (!RtmParamValidator.isValidPropertyKeys(req.getKeys())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }

    public void getPlayerProperties(GetRtmChannelPlayerPropertiesReq req) {

        GetChannelPlayerPropertiesHandler handler = new GetChannelPlayerPropertiesHandler();

        // Open ids are mapped to player ids up front, so the lookup runs even for requests that
        // later fail validation.
        handler.setParams(req.getChannelId(), EngineContextCache.getInstance().getPlayerIds(req.getOpenIds()));

        // When checkPlayerOwner returns true the call ends here, reporting the SUCCESS code
        // through onError without sending; this runs before both the channel id and open id
        // checks.
        if (handler.checkPlayerOwner(req.getChannelId(), req.getOpenIds())) {
            handler.onError(GmmeErrCode.SUCCESS.getCode(), GmmeErrCode.SUCCESS.toString());
            return;
        }

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        // The open id list itself is validated only after the player id lookup above has already
        // used it.
        if (!RtmParamValidator.isValidPlayerPropertyQuery(req.getOpenIds())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }

    /**
     * Only the channel id is checked; there are no further parameters.
     */
    public void getChannelProperties(GetRtmChannelPropertiesReq req) {

        GetChannelPropertiesHandler handler = new GetChannelPropertiesHandler();
        handler.setChannelId(req.getChannelId());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }

    /**
     * The property map is validated after the id; both setters share isValidProperties, so channel
     * and player properties obey the same rules.
     */
    public void setChannelProperties(SetRtmChannelPropertiesReq req) {

        SetChannelPropertiesHandler handler = new SetChannelPropertiesHandler();
        handler.setParams(req.getChannelId(), req.getChannelProperties());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        if (!RtmParamValidator.isValidProperties(req.getChannelProperties())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }


    /**
     * Same order as setChannelProperties, applied to the player's own property map.
     */
    public void setPlayerProperties(SetRtmChannelPlayerPropertiesReq req) {

        SetChannelPlayerPropertiesHandler handler = new SetChannelPlayerPropertiesHandler();
        handler.setParams(req.getChannelId(), req.getPlayerProperties());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        if (!RtmParamValidator.isValidProperties(req.getPlayerProperties())) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        handler.send();
    }

}
