// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player's right-clicks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    public class_3222 field_14008;

    public class_3225(class_3222 player) {
        field_14008 = player;
    }

    /** The host's solid blocks have no use, and a sword none on a block: it passes. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        return class_1269.PASS;
    }

    /** UseItemCallback first; a sword has no use of its own. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        return UseItemCallback.EVENT.invoker().interact(player, world, hand).result();
    }
}
