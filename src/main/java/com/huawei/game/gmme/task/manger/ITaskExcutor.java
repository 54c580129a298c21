package com.huawei.game.gmme.task.manger;

/**
 * Marks a task executor.
 */
public interface ITaskExcutor {
}
