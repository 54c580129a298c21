package cn.m4399.operate;

import org.junit.rules.ExternalResource;

import platform.PlatformServer;

/** Runs the platform stand-in, with the game "game-1", around each test. */
public class PlatformRule extends ExternalResource {
    private final boolean pointSdkAtIt;
    public PlatformServer server;

    /** @param pointSdkAtIt whether the SDK's own URLs go to the stand-in during the test */
    public PlatformRule(boolean pointSdkAtIt) {
        this.pointSdkAtIt = pointSdkAtIt;
    }

    @Override
    protected void before() throws Exception {
        server = PlatformServer.start().addGame("game-1", "Game One", "com.game.one");
        if (pointSdkAtIt) {
            System.setProperty("operate.platform.server", server.url());
        }
    }

    @Override
    protected void after() {
        System.clearProperty("operate.platform.server");
        server.stop();
    }
}
