package cn.m4399.operate;

/** What the SDK lets go of before the game quits. */
class ExitHandler {
    /**
     * The SDK's crash handler hands the uncaught exceptions back to the game's, so a game that
     * lives on and starts the SDK again chains one handler, not two.
     */
    static void onExit() {
        CrashHandler.uninstall();
    }
}
