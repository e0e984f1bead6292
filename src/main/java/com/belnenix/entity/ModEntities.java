/*
 * Registers the wind bolt entity type in a static initializer, so registration happens when the
 * class is first initialized. register() only logs, but calling it from BelneNixMod forces that
 * initialization during mod setup, and BelneNixClient binds its renderer to the resulting
 * WIND_BOLT.
 */
package com.belnenix.entity;

import com.belnenix.BelneNixMod;
import com.belnenix.entity.custom.WindBoltEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Bolts are 0.5 by 0.5 in size, tracked within 64 blocks and updated at a rate of 10.
     */
    public static final class_1299<WindBoltEntity> WIND_BOLT = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(BelneNixMod.MOD_ID, "wind_bolt"),
            FabricEntityTypeBuilder.<WindBoltEntity>create(class_1311.field_17715, WindBoltEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 0.5f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(10)
                    .build()
    );

    public static void register() {
        BelneNixMod.LOGGER.info("Registering entities for " + BelneNixMod.MOD_ID);
    }
}
