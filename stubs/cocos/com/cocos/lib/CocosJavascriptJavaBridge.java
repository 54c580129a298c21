// Stand-in (stubs/): the game engine's script bridge; the engine is a host program, not rebuilt here.
package com.cocos.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game engine's script bridge (the engine is a host program, not rebuilt here):
 * instead of running the script in the engine's script context, it records and prints it.
 */
public class CocosJavascriptJavaBridge {
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        evaluated.add(script);
        System.out.println("[engine] evalString on " + Thread.currentThread().getName() + ": " + script);
    }
}
