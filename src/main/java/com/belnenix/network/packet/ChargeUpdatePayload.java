/*
 * Carries the area charge level and the maximum charge ticks from server to client, where the
 * ModNetworking receiver stores both values in PlayerDataManager.
 */
package com.belnenix.network.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server-to-client charge state, under the id belnenix:charge_update.
 */
public record ChargeUpdatePayload(int chargeLevel, int maxChargeTicks) implements class_8710 {
    
    public static final class_8710.class_9154<ChargeUpdatePayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("belnenix", "charge_update"));
    
    /**
     * The fields are written and read in the order listed, chargeLevel then maxChargeTicks;
     * swapping them on only one side would mix up the two values.
     */
    public static final class_9139<class_9129, ChargeUpdatePayload> CODEC = 
        class_9139.method_56435(
            class_9135.field_49675, ChargeUpdatePayload::chargeLevel,
            class_9135.field_49675, ChargeUpdatePayload::maxChargeTicks,
            ChargeUpdatePayload::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
