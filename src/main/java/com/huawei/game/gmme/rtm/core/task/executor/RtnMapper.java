package com.huawei.game.gmme.rtm.core.task.executor;

import com.huawei.game.gmme.task.manger.ITaskExcutor;

/**
 * Declares no members of its own; the toRtn calls in GameSoundPlugImpl resolve to rtn.RtnMapper
 * instead.
 */
public class RtnMapper implements ITaskExcutor {
}
