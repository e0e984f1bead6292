// Stand-in for Minecraft's World (class_1937): its entities and solid blocks, sounds and particles.
// Particles are summed per tick and printed when the tick ends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import net.minecraft.server.Host;
import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    public final MinecraftServer server;
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<List<Integer>> blocks;
    private final Map<String, Integer> particles = new TreeMap<>();

    public class_1937(MinecraftServer server, Set<List<Integer>> blocks) {
        this.field_9236 = server == null;
        this.server = server;
        this.blocks = blocks;
    }

    public boolean isSolid(class_243 p) {
        return blocks.contains(List.of((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351), (int) Math.floor(p.field_1350)));
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_60511(source, x, y, z, new class_6880.class_6883<>(null, sound), category, volume, pitch);
    }

    /**
     * The source player is ignored here; in Minecraft a server sound skips that player, and a
     * client sound plays only when it is the client's own player.
     */
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        Host.print(side() + " sound " + sound.value().id() + " at " + new class_243(x, y, z));
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        if (field_9236) addParticles(particle, 1);
    }

    protected void addParticles(class_2394 particle, int count) {
        particles.merge(((class_2400) particle).id().toString(), count, Integer::sum);
    }

    public boolean method_8649(class_1297 entity) {
        // Adds on either side and never refuses here, unlike Minecraft, where only a server
        // world's spawn adds the entity.
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.removed && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    /** Every entity ticks; discarded ones leave. */
    public void tick() {
        for (class_1297 e : List.copyOf(entities)) {
            if (!e.removed) e.method_5773();
        }
        entities.removeIf(e -> e.removed);
    }

    public void endTick() {
        entities.removeIf(e -> e.removed);
        particles.forEach((id, count) -> Host.print(side() + " particles " + id + " x" + count));
        particles.clear();
    }

    private String side() {
        return field_9236 ? "[client]" : "[server]";
    }
}
