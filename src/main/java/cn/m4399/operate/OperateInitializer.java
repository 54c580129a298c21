package cn.m4399.operate;

/** The light init of the api modules (achievements, charts): it holds the game's app key. */
public enum OperateInitializer {
    INSTANCE;

    private String appKey;

    public void init(String appKey) {
        this.appKey = appKey;
    }

    /** The game key of the modules' own calls; null before init. */
    String appKey() {
        return appKey;
    }

    /** The game key a call names, once the modules are inited; null (the call answers "not inited") before. */
    String inited(String gameKey) {
        return appKey == null ? null : gameKey;
    }
}
