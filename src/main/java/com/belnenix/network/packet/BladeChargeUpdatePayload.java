/*
 * Carries the blade charge progress from server to client. ModNetworking registers CODEC under ID
 * and passes each received value to PlayerDataManager.setClientBladeChargeProgress.
 */
package com.belnenix.network.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server-to-client blade charge progress as a single float, under the id
 * belnenix:blade_charge_update.
 */
public record BladeChargeUpdatePayload(float chargeProgress) implements class_8710 {

    public static final class_8710.class_9154<BladeChargeUpdatePayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("belnenix", "blade_charge_update"));

    /**
     * The float codec is mapped onto the record through its constructor and accessor, so the wire
     * form is just that one value.
     */
    public static final class_9139<class_9129, BladeChargeUpdatePayload> CODEC =
        class_9135.field_48552.method_56432(
            BladeChargeUpdatePayload::new,
            BladeChargeUpdatePayload::chargeProgress
        ).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
