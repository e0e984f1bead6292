/*
 * Checks the moves outside the attacks: the CTRL state packet, the air jumps, arrows turned back
 * by a player holding the enchanted item, and the death messages from DamageSourceHelper. arrowAt
 * places each arrow so that its first move leaves it at a known point ahead of the player.
 */
package com.belnenix;

import static org.junit.jupiter.api.Assertions.*;

import com.belnenix.util.DamageSourceHelper;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_8110;
import net.minecraft.server.Host;

import org.junit.jupiter.api.Test;

class MovesTest extends GameTest {
    @Test
    void ctrlKeyStateGoesToTheServerOnChangeOnly() throws Exception {
        // With the client's player field cleared, pressing CTRL sends nothing. Once it is
        // restored, the next tick sends the held state once, so a change is still sent after a
        // player appears.
        class_746 clientPlayer = host.client.field_1724;
        host.client.field_1724 = null;
        assertFalse(run("key ctrl down", "tick").contains("ctrl_key_state"));
        host.client.field_1724 = clientPlayer;
        assertEquals(1, count(run("tick"), "[C2S] belnenix:ctrl_key_state 01"));
        assertTrue(data().isCtrlPressed);
        // Holding the key three more ticks sends nothing, and letting go sends 00 once.
        assertFalse(run("tick 3").contains("ctrl_key_state"));
        assertEquals(1, count(run("key ctrl up", "tick 3"), "[C2S] belnenix:ctrl_key_state 00"));
        assertFalse(data().isCtrlPressed);
    }

    @Test
    void airJumpsAreGrantedAtTakeOffAndSpentWithCooldown() throws Exception {
        // Level 2 grants two air jumps at take-off.
        run("give 2", "jump", "tick");
        assertEquals(2, data().airJumpsRemaining);
        host.player.velocity = new class_243(0.3, -0.4, 0.1);
        // The air jump replaces only field_1351, from -0.4 with 0.5, and keeps the other two
        // values.
        String out = run("use", "tick");
        assertEquals(0.3, host.player.velocity.field_1352);
        assertEquals(0.5, host.player.velocity.field_1351);
        assertEquals(0.1, host.player.velocity.field_1350);
        assertTrue(out.contains("sound minecraft:entity.breeze.jump") && out.contains("[server] particles minecraft:cloud x20"));
        // A use three ticks after the first air jump is refused and the count stays 1. Four ticks
        // after, the second jump goes through.
        run("tick 2", "use");
        assertEquals(1, data().airJumpsRemaining);
        run("tick", "use", "tick 10");
        assertEquals(0, data().airJumpsRemaining);
        assertFalse(run("use").contains("breeze.jump"));
        // Landing and jumping again restores both jumps.
        run("land", "tick", "jump", "tick");
        assertEquals(2, data().airJumpsRemaining);
    }

    @Test
    void noAirJumpWithoutTheEnchantment() throws Exception {
        assertFalse(run("jump", "tick", "use").contains("breeze.jump"));
        // Neither no give nor give 0 allows a jump.
        assertFalse(run("land", "tick", "give 0", "jump", "tick", "use").contains("breeze.jump"));
        assertEquals(0, data().airJumpsRemaining);
    }

    /** An arrow that, after its move this tick, is 1.2 ahead of the player's feet, heading `degrees` off the line to them. */
    String arrowAt(double degrees, double speed) {
        // The velocity points `degrees` away from the line toward the player, which for 0 is -z.
        // The start is the end point 1.2 ahead less one velocity step, so arrowAt(0, 1) starts at
        // z 2.2 with velocity -1 along z. Locale.ROOT keeps the decimal point a dot on any
        // machine.
        double vx = Math.sin(Math.toRadians(degrees)) * speed, vz = -Math.cos(Math.toRadians(degrees)) * speed;
        return String.format(java.util.Locale.ROOT, "arrow %f 0 %f %f 0 %f", -vx, 1.2 - vz, vx, vz);
    }

    @Test
    void arrowsComingAtASwordStormPlayerAreTurnedToTheirLook() throws Exception {
        // Head-on at speed 1 toward a player with level 2 in the offhand, the arrow is turned. Its
        // speed drops to 0.7, it heads within 30 degrees of the vector from method_5828(1), and
        // its owner becomes the player.
        String out = run("give 2 offhand", "look 90 0", arrowAt(0, 1), "tick");
        Host.Arrow arrow = entities(Host.Arrow.class).get(0);
        assertEquals(0.7, arrow.velocity.method_1033(), 1e-9);
        assertTrue(arrow.velocity.method_1029().method_1026(host.player.method_5828(1)) >= Math.cos(Math.toRadians(30)) - 1e-9);
        assertSame(host.player, arrow.method_24921());
        assertTrue(out.contains("[server] particles minecraft:sweep_attack x5") && out.contains("sound minecraft:entity.player.attack.sweep"));
    }

    @Test
    void arrowsLeftAloneAwayTooSlowOrWithoutTheEnchantment() throws Exception {
        // At 55 degrees off the arrow is still turned (speed 1 becomes 0.7), but at 65 it is not,
        // and an arrow moving away is left alone. Speed 0.11 is turned to 0.077 (0.11 × 0.7),
        // while 0.09 is too slow to be touched.
        run("give 2", arrowAt(55, 1), arrowAt(65, 1), arrowAt(180, 1), arrowAt(0, 0.11), arrowAt(0, 0.09), "tick");
        double[] speeds = {0.7, 1, 1, 0.077, 0.09};
        for (int i = 0; i < speeds.length; i++) assertEquals(speeds[i], entities(Host.Arrow.class).get(i).velocity.method_1033(), 1e-5, "arrow " + i);
        // After give 0, a head-on arrow, the sixth, keeps speed 1.
        run("give 0", arrowAt(0, 1), "tick");
        assertEquals(1, entities(Host.Arrow.class).get(5).velocity.method_1033(), 1e-9);
    }

    @Test
    void deathMessagesNameTheKilledAndTheAttacker() throws Exception {
        run("mob 0 0 2", "useblock 0 0 1");
        class_1309 villager = entities(class_1309.class).get(1);
        // The area burst and wind bolt messages name the killed entity, by its custom name when
        // one is set, and the attacking player.
        assertEquals("Villager was caught in Steve's sword storm",
                DamageSourceHelper.getDeathMessage(villager, DamageSourceHelper.createAreaBurstDamage(host.world, host.player)).getString());
        villager.customName = class_2561.method_43469("Bob");
        assertEquals("Bob was blown away by Steve's wind bolt",
                DamageSourceHelper.getDeathMessage(villager, DamageSourceHelper.createWindBoltDamage(host.world, villager, host.player)).getString());
        // With a null attacker the blade charge message uses a fixed fallback name. A hand-built
        // fall damage with no attacker gets the generic slain message with that same fallback.
        assertEquals("Steve was cut down by 某人's blade charge",
                DamageSourceHelper.getDeathMessage(host.player, DamageSourceHelper.createBladeChargeDamage(host.world, null)).getString());
        class_1282 fall = new class_1282(new class_6880.class_6883<>(null, new class_8110("fall")), null);
        assertEquals("Steve was slain by 某人", DamageSourceHelper.getDeathMessage(host.player, fall).getString());
    }
}
