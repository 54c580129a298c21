package cn.m4399.operate.upgrade;

/** Where the player took the upgrade: 0 in the game, 1 in the game-box app. */
final class UpgradeSource {
    private static int source;

    static void set(int from) {
        source = from;
    }
}
