// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.List;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, Set<List<Integer>> blocks) {
        super(server, blocks);
    }

    /** Sent to the players; a count of 0 is one particle. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        addParticles(particle, Math.max(count, 1));
        return method_18456().size();
    }

    public List<class_3222> method_18456() {
        return method_8390(class_3222.class, new class_238(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true);
    }
}
