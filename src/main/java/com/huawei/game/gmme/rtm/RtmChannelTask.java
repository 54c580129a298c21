/*
 * A Runnable carries one channel request to the thread pool. Each constructor records an int code
 * chosen by its parameter type and stores the request as a plain Object. run switches on that
 * code, casts the object back and calls the matching static method on GameRtmEngineImpl. The codes
 * in the constructors and the cases in run must stay paired, or the cast in a run helper throws
 * ClassCastException.
 */
package com.huawei.game.gmme.rtm;

import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelReq;

/**
 * rtm channel task
 */
public final class RtmChannelTask implements Runnable {
    /**
     * Set once by the chosen constructor to a value from 0 to 9, one per request class; run reads
     * it to choose the helper.
     */
    public final int taskType;
    /**
     * Holds the request given to the constructor; a null request is passed on unchanged to the
     * handler.
     */
    public final Object taskObject;

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(DeleteRtmChannelPlayerPropertiesReq object) {
        // Codes follow no order of declaration. For example, 3 here leads run to case 3 and then
        // to runDeletePlayerProperties.
        taskType = 3;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(DeleteRtmChannelPropertiesReq object) {
        taskType = 7;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(GetRtmChannelHistoryMessagesReq object) {
        taskType = 2;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(GetRtmChannelInfoReq object) {
        taskType = 4;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(GetRtmChannelPlayerPropertiesReq object) {
        taskType = 6;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(GetRtmChannelPropertiesReq object) {
        taskType = 1;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(SetRtmChannelPlayerPropertiesReq object) {
        taskType = 5;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(SetRtmChannelPropertiesReq object) {
        // Code 9 has no case of its own in run; it reaches runSetChannelProperties through the
        // default branch.
        taskType = 9;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(SubscribeRtmChannelReq object) {
        taskType = 8;
        taskObject = object;
    }

    /**
     * construction method
     *
     * @param object task param
     */
    public RtmChannelTask(UnSubscribeRtmChannelReq object) {
        // Code 0 matches the first case in run, which unsubscribes.
        taskType = 0;
        taskObject = object;
    }

    /**
     * Each helper casts taskObject to the class that its constructor paired with the code, then
     * forwards to the engine's static entry point.
     */
    private final void runUnsubscribeChannel() {
        GameRtmEngineImpl.unsubscribeChannel((UnSubscribeRtmChannelReq) taskObject);
    }

    private final void runGetChannelProperties() {
        GameRtmEngineImpl.getChannelProperties((GetRtmChannelPropertiesReq) taskObject);
    }

    private final void runGetChannelHistory() {
        GameRtmEngineImpl.getChannelHistory((GetRtmChannelHistoryMessagesReq) taskObject);
    }

    private final void runDeleteChannelProperties() {
        GameRtmEngineImpl.deleteChannelProperties((DeleteRtmChannelPropertiesReq) taskObject);
    }

    private final void runDeletePlayerProperties() {
        GameRtmEngineImpl.deletePlayerProperties((DeleteRtmChannelPlayerPropertiesReq) taskObject);
    }

    private final void runGetChannelInfo() {
        GameRtmEngineImpl.getChannelInfo((GetRtmChannelInfoReq) taskObject);
    }

    private final void runSubscribeChannel() {
        GameRtmEngineImpl.subscribeChannel((SubscribeRtmChannelReq) taskObject);
    }

    private final void runSetChannelProperties() {
        GameRtmEngineImpl.setChannelProperties((SetRtmChannelPropertiesReq) taskObject);
    }

    private final void runGetPlayerProperties() {
        GameRtmEngineImpl.getPlayerProperties((GetRtmChannelPlayerPropertiesReq) taskObject);
    }

    private final void runSetPlayerProperties() {
        GameRtmEngineImpl.setPlayerProperties((SetRtmChannelPlayerPropertiesReq) taskObject);
    }

    @Override
    public final void run() {
        // Runs on the pool thread that executes the task; an exception thrown by a handler ends up
        // with that executor.
        switch (taskType) {
            case 0:
                runUnsubscribeChannel();
                break;
            case 1:
                runGetChannelProperties();
                break;
            case 2:
                runGetChannelHistory();
                break;
            case 3:
                runDeletePlayerProperties();
                break;
            case 4:
                runGetChannelInfo();
                break;
            case 5:
                runSetPlayerProperties();
                break;
            case 6:
                runGetPlayerProperties();
                break;
            case 7:
                runDeleteChannelProperties();
                break;
            case 8:
                runSubscribeChannel();
                break;
            // Catches code 9 and any other code not listed, so every value ends in a
            // set-channel-properties call.
            default:
                runSetChannelProperties();
                break;
        }
    }
}
