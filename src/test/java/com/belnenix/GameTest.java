package com.belnenix;

import com.belnenix.util.PlayerDataManager;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.server.Host;

import org.junit.jupiter.api.BeforeEach;

/**
 * Each test joins a new world of the stand-in game, in which the mod was loaded once as Fabric
 * loads it, and types the player's commands.
 */
abstract class GameTest {
    Host host;

    boolean withClient() {
        return true;
    }

    @BeforeEach
    void join() throws Exception {
        host = Host.start(withClient());
    }

    String run(String... commands) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(host.run(command));
        return out.toString();
    }

    static int count(String out, String line) {
        return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    PlayerDataManager.PlayerData data() {
        return PlayerDataManager.getData(host.player);
    }

    <T extends class_1297> List<T> entities(Class<T> type) {
        return host.world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
