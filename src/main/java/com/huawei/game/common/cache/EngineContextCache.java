package com.huawei.game.common.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the engine knows of its session: the player it plays for, the openId/playerId pairs of the
 * players it has met, and the service's limits.
 */
public final class EngineContextCache {
    private static final EngineContextCache INSTANCE = new EngineContextCache();

    private static final String VERSION = "1.0.0";

    private final Map<String, String> playerIdsByOpenId = new ConcurrentHashMap<>();

    private final Map<String, String> openIdsByPlayerId = new ConcurrentHashMap<>();

    private final ServiceParams serviceParams = new ServiceParams();

    private volatile String playerId;

    private EngineContextCache() {
    }

    public static EngineContextCache getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * Sets the player the engine plays for.
     */
    public void setPlayer(String openId, String playerId) {
        this.playerId = playerId;
        putPlayer(openId, playerId);
    }

    /**
     * Keeps the pair a server's player info carries.
     */
    public void putPlayer(String openId, String playerId) {
        if (openId != null && playerId != null) {
            playerIdsByOpenId.put(openId, playerId);
            openIdsByPlayerId.put(playerId, openId);
        }
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerId(String openId) {
        return openId == null ? null : playerIdsByOpenId.get(openId);
    }

    public String getOpenId(String playerId) {
        return playerId == null ? null : openIdsByPlayerId.get(playerId);
    }

    /**
     * The playerIds of the openIds known; unknown openIds, and a null list, are left out.
     */
    public List<String> getPlayerIds(List<String> openIds) {
        List<String> playerIds = new ArrayList<>();
        for (String openId : openIds == null ? List.<String>of() : openIds) {
            String id = getPlayerId(openId);
            if (id != null) {
                playerIds.add(id);
            }
        }
        return playerIds;
    }

    public ServiceParams getServiceParams() {
        return serviceParams;
    }
}
