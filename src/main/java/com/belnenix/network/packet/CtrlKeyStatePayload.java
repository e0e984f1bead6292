/*
 * Carries whether the client's Ctrl key is held. The ModNetworking server receiver copies the
 * value into isCtrlPressed on the server thread, where UseItemHandler reads it to choose the blade
 * skill.
 */
package com.belnenix.network.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CtrlKeyStatePayload(boolean isPressed) implements class_8710 {

    public static final class_8710.class_9154<CtrlKeyStatePayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("belnenix", "ctrl_key_state"));

    public static final class_9139<class_9129, CtrlKeyStatePayload> CODEC =
        class_9135.field_48547.method_56432(
            CtrlKeyStatePayload::new,
            CtrlKeyStatePayload::isPressed
        ).method_56430();

    /**
     * Returning ID ties each instance to the codec registered under it.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
