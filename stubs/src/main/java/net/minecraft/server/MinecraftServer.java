// Stand-in for Minecraft's MinecraftServer: its worlds and players; a tick is every entity of every
// world, then END_SERVER_TICK.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        worlds.forEach(class_1937::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        worlds.forEach(class_1937::endTick);
    }
}
