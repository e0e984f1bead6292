// Stand-in for Minecraft's MinecraftClient (class_310): the client's player and world, its key
// bindings and entity renderers. Each server entity appears in the client world through its type's
// factory, follows the server's one and ticks there; then every client entity is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public static class_310 instance;
    public class_746 field_1724;
    public class_1937 world;
    public final List<class_304> keyBindings = new ArrayList<>();
    public final Map<class_1299<?>, class_5617<?>> rendererFactories = new HashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Map<class_1297, class_1297> mirrors = new IdentityHashMap<>();
    public final Map<class_1297, class_2960> drawnWith = new IdentityHashMap<>();

    public void execute(Runnable task) {
        // Runs at once on the calling thread here; Minecraft's client queues a task sent from
        // another thread for its own thread.
        task.run();
    }

    public void join(class_3222 player) {
        world = new class_1937(null, player.method_37908().blocks);
        field_1724 = new class_746(world);
        field_1724.uuid = player.uuid;
        world.method_8649(field_1724);
        mirrors.clear();
        mirrors.put(player, field_1724);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick(class_3218 server) {
        if (field_1724 == null) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
            return;
        }
        for (class_1297 s : server.entities) {
            class_1297 c = mirrors.get(s);
            class_1299 type = s.method_5864();
            if (c == null) {
                if (s.removed || s.method_19538().method_1022(field_1724.method_19538()) > type.trackRange) continue;
                c = type.factory.create(type, world);
                if (s instanceof class_1676 projectile) ((class_1676) c).method_7432(projectile.method_24921());
                world.method_8649(c);
                mirrors.put(s, c);
            }
            c.method_5814(s.x, s.y, s.z);
            c.velocity = s.velocity;
            c.onGround = s.onGround;
            c.yaw = s.yaw;
            c.pitch = s.pitch;
        }
        mirrors.entrySet().removeIf(m -> m.getKey().removed && (m.getValue().removed = true));
        world.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        drawnWith.clear();
        for (class_1297 e : world.entities) {
            class_5617 factory = rendererFactories.get(e.method_5864());
            if (factory == null) continue;
            class_897 renderer = renderers.computeIfAbsent(e.method_5864(), t -> factory.create(new class_5617.class_5618()));
            class_4587 matrices = new class_4587();
            renderer.method_3936(e, e.yaw, 1.0f, matrices, new class_4597() {}, 0xF000F0);
            if (matrices.stack.size() != 1) throw new IllegalStateException("Pose stack not empty after drawing " + e.name());
            drawnWith.put(e, renderer.method_3931(e));
        }
        world.endTick();
    }
}
