/*
 * Each server tick, finds moving projectiles within about one block of any player with the
 * BelneNix enchantment and turns aside those heading toward that player. register does the search
 * and filtering. deflectProjectile then aims the projectile along the player's look direction
 * rotated up to 30 degrees either way, slows it, makes the player its owner, and plays particles
 * and a sound.
 */
package com.belnenix.event;

import com.belnenix.util.BelneNixEnchantmentHelper;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ProjectileDeflectHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // 遍歷所有世界中的玩家，檢查是否需要偏折附近的投射物
            for (class_3218 world : server.method_3738()) {
                List<class_3222> players = world.method_18456();
                for (class_3222 player : players) {
                    if (!BelneNixEnchantmentHelper.hasBelneNix(player)) {
                        continue;
                    }

                    // 尋找玩家附近 1m 內可偏折的投射物
                    class_238 searchBox = player.method_5829().method_1014(1.0);
                    List<class_1297> entities = world.method_8335(player, searchBox);

                    for (class_1297 entity : entities) {
                        if (entity instanceof class_1676 projectile) {
                            // 檢查投射物是否正在接近玩家
                            class_243 projectileVel = projectile.method_18798();
                            // A near-stationary projectile has no reliable heading to compare, so
                            // it is skipped.
                            if (projectileVel.method_1027() < 0.01) {
                                // 速度太低，跳過
                                continue;
                            }

                            // 計算投射物到玩家的方向
                            class_243 toPlayer = player.method_19538().method_1020(projectile.method_19538())
                                    .method_1029();
                            // Both vectors are normalized, so dot is the cosine of the angle
                            // between the projectile's heading and the line from it to the player.
                            double dot = projectileVel.method_1029().method_1026(toPlayer);

                            // 如果投射物直接朝玩家飛來（dot > 0.5）
                            if (dot > 0.5) {
                                // Above 0.5 means within 60 degrees of straight-on: a projectile
                                // 45° off gives about 0.71 and is deflected, while one 70° off
                                // gives about 0.34 and is left alone.
                                deflectProjectile(player, projectile, world);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 將投射物以±30度的角度偏折
     */
    private static void deflectProjectile(class_1657 player, class_1676 projectile, class_3218 world) {
        // 獲取玩家的前向量
        class_243 lookVec = player.method_5828(1.0f);

        // 生成 ±30 度的隨機偏折角度
        double randomAngle = (player.method_59922().method_43058() - 0.5) * Math.toRadians(60); // ±30度

        // 繞垂直軸旋轉（Y軸）
        double cos = Math.cos(randomAngle);
        // The angle is (r − 0.5) × 60° in radians for a draw r in [0, 1), so r = 0.75 gives +15°
        // and r = 0 gives −30°.
        double sin = Math.sin(randomAngle);

        // Rotating about the Y axis mixes x and z and keeps the vertical part, so the look pitch
        // is kept; looking along (1, 0, 0) with 15° gives about (0.97, 0, 0.26).
        class_243 deflectedDir = new class_243(
                lookVec.field_1352 * cos - lookVec.field_1350 * sin,
                lookVec.field_1351,
                lookVec.field_1352 * sin + lookVec.field_1350 * cos
        ).method_1029();

        // 儲存原始速度
        class_243 originalVel = projectile.method_18798();
        // The new speed is 70% of the current one, so a projectile at speed 2.0 leaves at 1.4.
        double speed = originalVel.method_1033() * 0.7; // 減速 30%

        // 套用新速度
        projectile.method_18799(deflectedDir.method_1021(speed));

        // 改變投射物的所有者為玩家，以便能夠傷害敵人
        projectile.method_7432(player);

        // 生成偏折特效
        world.method_14199(class_2398.field_11227,
                projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                5, 0.2, 0.2, 0.2, 0.0);

        // 播放偏折音效
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 0.5f, 1.5f);
    }
}
