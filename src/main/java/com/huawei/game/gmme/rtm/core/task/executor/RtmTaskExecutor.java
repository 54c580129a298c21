package com.huawei.game.gmme.rtm.core.task.executor;

import com.huawei.game.gmme.task.manger.ITaskExcutor;

/**
 * The messaging engine's task executor; it declares no members of its own.
 */
public class RtmTaskExecutor implements ITaskExcutor {
}
