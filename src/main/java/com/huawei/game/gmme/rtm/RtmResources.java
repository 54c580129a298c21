/*
 * Holds no members, and its private constructor prevents any instance.
 */
package com.huawei.game.gmme.rtm;

/**
 * rtm resource
 */
public final class RtmResources {
    private RtmResources() {

    }
}
