// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player in the client's world.
package net.minecraft;

import net.minecraft.server.Host;

public class class_746 extends class_1657 {
    public class_746(class_1937 world) {
        super(Host.PLAYER, world);
    }
}
