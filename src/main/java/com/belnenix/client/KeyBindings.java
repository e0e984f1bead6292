/*
 * Registers one binding through KeyBindingHelper, with left control as its default key. ctrlKey
 * stays null until register runs, and ClientTickHandler reads it on client ticks, so
 * BelneNixClient calls this first.
 */
package com.belnenix.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Key bindings for special skills.
 */
public class KeyBindings {
    public static class_304 ctrlKey;

    public static void register() {
        ctrlKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.belnenix.ctrl",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_CONTROL,
                "category.belnenix"
        ));
    }
}
