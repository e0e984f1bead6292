// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the player on the server.
package net.minecraft;

import net.minecraft.server.Host;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(Host.PLAYER, world);
    }
}
