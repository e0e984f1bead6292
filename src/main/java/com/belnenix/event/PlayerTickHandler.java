/*
 * Runs the server side of the Sword Storm abilities for one player per call. tick is invoked by
 * the END_SERVER_TICK callback in BelneNixMod for each element it iterates, while fireWindBolt and
 * performAirJump are public entry points. All state sits in the PlayerDataManager.PlayerData
 * fetched per player: tick counts down its cooldowns, fills its charge counters and clears them on
 * release. A charge advances only while its flag is set, the level is positive and a class_1829
 * item is in the main hand. It releases on reaching its maximum or once method_6115 is false.
 */
package com.belnenix.event;

import com.belnenix.entity.custom.WindBoltEntity;
import com.belnenix.network.packet.BladeChargeUpdatePayload;
import com.belnenix.network.packet.ChargeUpdatePayload;
import com.belnenix.util.DamageSourceHelper;
import com.belnenix.util.PlayerDataManager;
import com.belnenix.util.BelneNixEnchantmentHelper;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles per-tick logic for Sword Storm enchantment effects.
 */
public class PlayerTickHandler {

    /**
     * Order within a call matters. Cooldowns fall first, ground state is settled next, and both
     * charges then advance and may auto-release. The release check runs last, so a charge
     * auto-released earlier in the same call already has zero ticks and is not released twice.
     */
    public static void tick(class_3222 player) {
        PlayerDataManager.PlayerData data = PlayerDataManager.getData(player);
        class_1799 mainHand = player.method_6047();
        int enchantLevel = BelneNixEnchantmentHelper.getBelneNixLevel(player);

        // Reduce cooldowns
        if (data.windBoltCooldown > 0) {
            // Each counter drops by one per call and stops at zero, so a cooldown of N set
            // elsewhere in this class blocks use until N later calls of tick have run.
            data.windBoltCooldown--;
        }
        if (data.airJumpCooldown > 0) {
            data.airJumpCooldown--;
        }
        if (data.bladeAttackCooldown > 0) {
            data.bladeAttackCooldown--;
        }

        // Handle air jump reset
        if (player.method_24828()) {
            // resetOnGround runs once, on the first grounded call after being airborne, because
            // wasOnGround is already true on the calls after it.
            if (!data.wasOnGround) {
                data.resetOnGround();
            }
            data.wasOnGround = true;
        } else {
            // Jumps are granted on the change from ground to air, one per enchantment level, so
            // level 3 sets airJumpsRemaining to 3. Because wasOnGround stays true when the level
            // is 0, a player who gains a level while airborne is granted jumps on a later airborne
            // call.
            if (data.wasOnGround && enchantLevel > 0) {
                // Just left the ground, give air jumps
                data.airJumpsRemaining = enchantLevel;
                data.wasOnGround = false;
            }
        }

        // Handle area burst charging
        if (data.isChargingAreaBurst && enchantLevel > 0 && mainHand.method_7909() instanceof class_1829) {
            // The counter moves only while every condition holds; without a class_1829 item or a
            // level the charge is frozen, not cleared.
            data.areaBurstChargeTicks++;

            // Calculate max charge ticks based on enchant level (10 ticks per level)
            data.maxAreaBurstChargeTicks = switch (enchantLevel) {
                case 1 -> 30;   // 1.5s
                case 2 -> 40;   // 2s
                case 3 -> 50;   // 2.5s
                case 4 -> 60;   // 3s
                case 5 -> 70;   // 3.5s
                // Levels outside 1 to 5 fall back to 30 ticks, so any level above 5 charges like
                // level 1.
                default -> 30;
            };

            // Make player sneak while charging
            player.method_5660(true);

            // Visual effects while charging
            if (data.areaBurstChargeTicks % 6 == 0) {
                // Effects fire on charge ticks 6, 12, 18 and so on. At level 1 (max 30) that is
                // five bursts, the last on the call that auto-releases, since this runs before the
                // release check.
                spawnChargeParticles((class_3218) player.method_37908(), player, data.areaBurstChargeTicks, data.maxAreaBurstChargeTicks);
                // The two trailing floats scale with progress: at 15 of 30 ticks they are 0.3 +
                // 0.25 = 0.55 and 0.8 + 0.2 = 1.0.
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_47195, class_3419.field_15248,
                    0.3f + (float) data.areaBurstChargeTicks / data.maxAreaBurstChargeTicks * 0.5f,
                    0.8f + (float) data.areaBurstChargeTicks / data.maxAreaBurstChargeTicks * 0.4f);
            }

            // Send charge level to client
            ServerPlayNetworking.send(player, new ChargeUpdatePayload(
                getChargeLevel(data.areaBurstChargeTicks, data.maxAreaBurstChargeTicks),
                data.maxAreaBurstChargeTicks
            ));

            // Release if fully charged
            if (data.areaBurstChargeTicks >= data.maxAreaBurstChargeTicks) {
                // Release clears isChargingAreaBurst and the tick count, which keeps the next call
                // out of this block and stops the check below from releasing again.
                releaseAreaBurst(player, enchantLevel, data);
            }
        }

        // Handle blade charging
        if (data.isChargingBlade && enchantLevel > 0 && mainHand.method_7909() instanceof class_1829) {
            // The maximum grows linearly with level and has no clamp. Level 1 gives 20, level 3
            // gives 40 and level 5 gives 60, and unlike the area burst, higher levels keep
            // growing.
            data.bladeChargeTicks++;

            // Calculate max blade charge ticks based on enchant level
            data.maxBladeChargeTicks = 20 + (enchantLevel - 1) * 10; // 20-60 ticks (1-3 seconds)

            // Spawn charging particles in front of the player
            if (data.bladeChargeTicks % 4 == 0) {
                // Runs on every fourth charge tick; at level 1 (max 20) that is ticks 4, 8, 12, 16
                // and 20.
                spawnBladeChargeParticles((class_3218) player.method_37908(), player);
                // Unlike the area burst sound, both trailing floats here are fixed, 0.3 and 1.2.
                player.method_37908().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_49049, class_3419.field_15248,
                    0.3f, 1.2f);
            }

            // Send blade charge progress to client
            ServerPlayNetworking.send(player, new BladeChargeUpdatePayload(
                Math.min(1.0f, (float) data.bladeChargeTicks / data.maxBladeChargeTicks)
            ));

            // Full charge reached
            if (data.bladeChargeTicks >= data.maxBladeChargeTicks) {
                // Auto-release when fully charged
                releaseBladeAttack(player, enchantLevel, data);
            }
        }

        // Release pending charges once the player stops using the item
        if (!player.method_6115()) {
            // The tick guard means a flag set while no charge tick has accumulated stays pending
            // instead of releasing a zero-strength attack.
            if (data.isChargingAreaBurst && data.areaBurstChargeTicks > 0) {
                releaseAreaBurst(player, enchantLevel, data);
            }
            if (data.isChargingBlade && data.bladeChargeTicks > 0) {
                // Releases from here use partial progress, so letting go at 10 of 20 ticks deals
                // half of baseDamage.
                releaseBladeAttack(player, enchantLevel, data);
            }
        }
    }

    /**
     * Maps progress into three bands: below 0.33 is 1, below 0.67 is 2, otherwise 3. With a
     * 30-tick max, 9 ticks (0.30) gives 1, 10 ticks (0.333) gives 2, 20 ticks (0.667) still gives
     * 2, and 21 ticks (0.7) gives 3. Progress above 1 also yields 3.
     */
    private static int getChargeLevel(int currentTicks, int maxTicks) {
        float progress = (float) currentTicks / maxTicks;
        if (progress < 0.33f) return 1;
        if (progress < 0.67f) return 2;
        return 3;
    }

    /**
     * Draws a ring offset in the offsetX/offsetZ plane at method_23318 plus 1.0. Bands 1, 2 and 3
     * give 5, 10 and 15 points on radii 1.3, 1.6 and 1.9.
     */
    private static void spawnChargeParticles(class_3218 world, class_3222 player, int currentTicks, int maxTicks) {
        int intensity = getChargeLevel(currentTicks, maxTicks);
        int particleCount = intensity * 5;

        for (int i = 0; i < particleCount; i++) {
            double angle = (double) i / particleCount * Math.PI * 2;
            double radius = 1.0 + intensity * 0.3;
            // Adding currentTicks * 0.1 to every angle turns the ring between calls, so bursts 6
            // ticks apart are shifted by 0.6 radians.
            double offsetX = Math.cos(angle + currentTicks * 0.1) * radius;
            double offsetZ = Math.sin(angle + currentTicks * 0.1) * radius;

            world.method_14199(
                class_2398.field_11204,
                player.method_23317() + offsetX,
                player.method_23318() + 1.0,
                player.method_23321() + offsetZ,
                1, 0.0, 0.0, 0.0, 0.0
            );
        }
    }

    /**
     * Places 8 particles ahead of the player at distance factors of at least 1.0. Only the
     * field_1352 and field_1350 parts of the look vector are used, and the height is a random lift
     * above method_23318 + 1.0.
     */
    private static void spawnBladeChargeParticles(class_3218 world, class_3222 player) {
        // Particles in front of player
        class_243 lookDir = player.method_5828(1.0f);
        for (int i = 0; i < 8; i++) {
            double distance = 1.0 + player.method_59922().method_43058() * 1.5;
            world.method_14199(
                class_2398.field_11227,
                player.method_23317() + lookDir.field_1352 * distance,
                player.method_23318() + 1.0 + player.method_59922().method_43058() * 0.5,
                player.method_23321() + lookDir.field_1350 * distance,
                1, 0.2, 0.2, 0.2, 0.0
            );
        }
    }

    /**
     * Hits every class_1309 other than the player within range, with values scaled by both charge
     * band and level. Level 2 with band 3 gives range 1 + 1.5 + 0.6 = 3.1, damage 5 + 9 + 4 = 18
     * and knockback 1.5 + 0.6 = 2.1.
     */
    private static void releaseAreaBurst(class_3222 player, int enchantLevel, PlayerDataManager.PlayerData data) {
        // Calculate source AOE range based on enchant level and charge
        int chargeLevel = getChargeLevel(data.areaBurstChargeTicks, data.maxAreaBurstChargeTicks);
        double range = 1.0 + (chargeLevel * 0.5) + (enchantLevel * 0.3);
        float damage = 5.0f + (chargeLevel * 3.0f) + (enchantLevel * 2.0f);
        double knockbackStrength = (chargeLevel * 0.5) + (enchantLevel * 0.3);

        class_243 pos = player.method_19538();
        // The box only narrows the candidates; the squared-distance test against range * range
        // makes the final cut without a square root per entity.
        class_238 box = class_238.method_30048(pos, range * 2, range * 2, range * 2);

        List<class_1309> entities = player.method_37908().method_8390(
            class_1309.class,
            box,
            e -> e != player && e.method_5858(player) <= range * range
        );

        class_1282 damageSource = DamageSourceHelper.createAreaBurstDamage(player.method_37908(), player);

        for (class_1309 entity : entities) {
            entity.method_5643(damageSource, damage);
            // Apply knockback away from player
            class_243 direction = entity.method_19538().method_1020(player.method_19538()).method_1029();
            entity.method_18800(
                direction.field_1352 * knockbackStrength,
                0.3 + knockbackStrength * 0.2,
                direction.field_1350 * knockbackStrength
            );
            entity.field_6037 = true;
        }

        // Spawn explosion particles based on range
        class_3218 world = (class_3218) player.method_37908();
        // Particle counts follow the range: range 3.1 gives 31 of the first kind and 93 of the
        // second.
        world.method_14199(class_2398.field_11236, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
            (int)(range * 10), range, range, range, 0.1);
        world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
            (int)(range * 30), range, range, range, 0.3);
        world.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_15152, class_3419.field_15248, 1.0f, 1.2f);

        // Reset charging state (no cooldown for charged attack)
        data.isChargingAreaBurst = false;
        // Only charge fields are cleared; maxAreaBurstChargeTicks keeps its last value until the
        // next charging call rewrites it.
        data.areaBurstChargeTicks = 0;
        player.method_5660(false);
    }

    /**
     * Damage scales linearly with progress, while range gets a 1.2 factor only at full charge.
     * Level 1 at full charge gives damage 8, range 3.6, width 1 and knockback 0.8 + 1.2 = 2.0.
     * Level 3 released at half gives damage 14 * 0.5 = 7, range 7, width 2 and knockback 2.4 + 0.6
     * = 3.0.
     */
    private static void releaseBladeAttack(class_3222 player, int enchantLevel, PlayerDataManager.PlayerData data) {
        // Calculate power based on charge progress
        float chargeProgress = Math.min(1.0f, (float) data.bladeChargeTicks / data.maxBladeChargeTicks);
        float baseDamage = 8.0f + (enchantLevel - 1) * 3.0f;
        float damage = baseDamage * chargeProgress;
        // Slightly increased range when fully charged
        double baseRange = 3.0 + (enchantLevel - 1) * 2.0;
        double range = baseRange * (chargeProgress >= 1.0f ? 1.2 : 1.0);
        double width = 1.0 + (enchantLevel - 1) * 0.5;
        // Knockback based on charge level
        double knockbackStrength = enchantLevel * 0.8 + chargeProgress * 1.2;

        class_243 lookDir = player.method_5828(1.0f);
        // The cone apex and the particle line start at method_33571, the same point WindBoltEntity
        // spawns from, not at method_19538.
        class_243 startPos = player.method_33571();

        // Search box around the eye position
        class_238 searchBox = class_238.method_30048(startPos, range * 2, range * 2, range * 2);

        List<class_1309> entities = player.method_37908().method_8390(
            class_1309.class,
            searchBox,
            e -> {
                if (e == player) return false;
                // Check if entity is within a cone in front of player
                class_243 toEntity = e.method_19538().method_1020(startPos).method_1029();
                double distance = e.method_19538().method_1022(startPos);
                if (distance > range) return false;
                // toEntity is normalized, so with a unit lookDir the dot is the cosine of the
                // angle off the look line. The threshold 1 - width/range gives about 0.72 at level
                // 1 full charge (1 - 1/3.6) and about 0.71 at level 3 half charge (1 - 2/7),
                // roughly 44 degrees either way.
                double dot = lookDir.method_1026(toEntity);
                // Cone widens with blade width
                double threshold = 1.0 - (width / range);
                return dot >= threshold;
            }
        );

        class_1282 damageSource = DamageSourceHelper.createBladeChargeDamage(player.method_37908(), player);

        for (class_1309 entity : entities) {
            // Unlike the area burst, knockback follows the look direction for every entity hit,
            // with a fixed upward part of 0.3.
            entity.method_5643(damageSource, damage);
            // Knock back along the look direction
            entity.method_18800(
                lookDir.field_1352 * knockbackStrength,
                0.3,
                lookDir.field_1350 * knockbackStrength
            );
            entity.field_6037 = true;
        }

        // Spawn line particles
        class_3218 world = (class_3218) player.method_37908();
        // Points are laid every 0.3 along the look line up to range, and their spread grows
        // linearly from 0 to width. At level 1 full charge, the point near d = 1.8 gets a spread
        // of 0.5.
        for (double d = 0; d < range; d += 0.3) {
            class_243 pos = startPos.method_1019(lookDir.method_1021(d));
            // Particle spread widens along the line
            double currentWidth = width * (d / range);
            world.method_14199(class_2398.field_11227, pos.field_1352, pos.field_1351, pos.field_1350, 3, currentWidth, currentWidth, currentWidth, 0.0);
            world.method_14199(class_2398.field_11204, pos.field_1352, pos.field_1351, pos.field_1350, 2, currentWidth * 0.5, currentWidth * 0.5, currentWidth * 0.5, 0.1);
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14706, class_3419.field_15248, 1.0f, 0.8f);

        // Reset charging state and set cooldown
        data.isChargingBlade = false;
        data.bladeChargeTicks = 0;
        data.bladeAttackCooldown = 10; // 0.5s cooldown after releasing
    }

    /**
     * Fires a wind bolt from the player.
     * Cooldown: Level 1: 24 ticks (1.2s), Level 2: 18 ticks (0.9s), Level 3: 12 ticks (0.6s),
     *           Level 4: 6 ticks (0.3s), Level 5: 2 ticks (0.1s)
     */
    public static void fireWindBolt(class_3222 player, int enchantLevel) {
        PlayerDataManager.PlayerData data = PlayerDataManager.getData(player);

        // The cooldown is chosen before the early return, so a blocked call changes nothing;
        // levels outside 1 to 5 use 24 ticks, like level 1.
        int cooldown = switch (enchantLevel) {
            case 1 -> 24;
            case 2 -> 18;
            case 3 -> 12;
            case 4 -> 6;
            case 5 -> 2;
            default -> 24;
        };

        if (data.windBoltCooldown > 0) {
            return;
        }

        // The player becomes the owner, so the bolt's hit handler never damages them; it starts at
        // method_33571 and moves along method_5828 scaled by 0.8.
        WindBoltEntity windBolt = new WindBoltEntity(player.method_37908(), player, enchantLevel);
        player.method_37908().method_8649(windBolt);

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_47195, class_3419.field_15248, 0.5f, 1.0f);

        // The cooldown is set only after a bolt is spawned, and tick lowers it once per call, so
        // level 5's value of 2 allows a bolt about every second tick.
        data.windBoltCooldown = cooldown;
    }

    /**
     * Performs an air jump (like a double jump midair).
     * Cooldown: 4 ticks (0.2s)
     */
    public static void performAirJump(class_3222 player, int enchantLevel) {
        // Three guards run in order and each returns with no side effect: grounded, cooling down,
        // or no jumps left. airJumpsRemaining is refilled by tick when the player leaves the
        // ground.
        PlayerDataManager.PlayerData data = PlayerDataManager.getData(player);

        // Check if player is on ground - can't air jump while grounded
        if (player.method_24828()) {
            return;
        }

        // Check cooldown
        if (data.airJumpCooldown > 0) {
            return;
        }

        // Check if player has air jumps remaining
        if (data.airJumpsRemaining <= 0) {
            return;
        }

        // Perform the jump - apply upward velocity
        class_243 velocity = player.method_18798();
        // The field_1352 and field_1350 parts of velocity are kept and field_1351 is replaced by
        // 0.5, so the lift does not depend on how fast the player was falling.
        player.method_18800(velocity.field_1352, 0.5, velocity.field_1350);
        player.field_6037 = true;

        // Visual/audio feedback
        class_3218 world = (class_3218) player.method_37908();
        world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318(), player.method_23321(),
            20, 0.3, 0.1, 0.3, 0.1);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_47196, class_3419.field_15248, 0.5f, 1.2f);

        // Each jump spends one of the level's jumps, so level 3 allows three jumps, at least 4
        // ticks apart, per spell off the ground.
        data.airJumpsRemaining--;
        data.airJumpCooldown = 4; // 0.2s cooldown
    }
}
