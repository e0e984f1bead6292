/*
 * Checks, after the mod is loaded, that each registration landed: the wind bolt entity type and
 * its 0.5 by 0.5 size, the CTRL key binding, the payload codecs and receivers in both directions,
 * the tick and item-use listeners, the bolt's renderer, and the two mixins. Sets and counts are
 * compared exactly, so adding or dropping a payload, receiver or listener means updating them
 * here.
 */
package com.belnenix;

import static org.junit.jupiter.api.Assertions.*;

import com.belnenix.entity.ModEntities;
import com.belnenix.entity.client.WindBoltEntityRenderer;

import java.util.Arrays;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3225;
import net.minecraft.class_5617;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LoadTest extends GameTest {
    /**
     * Builds an identifier in the belnenix namespace that the registrations use.
     */
    static class_2960 id(String path) {
        return class_2960.method_60655("belnenix", path);
    }

    @Test
    void loadingRegistersEveryPart() {
        class_1299<?> windBolt = class_7923.field_41177.entries.get(id("wind_bolt"));
        assertSame(ModEntities.WIND_BOLT, windBolt);
        assertEquals(0.5f, windBolt.dimensions.width());
        assertEquals(0.5f, windBolt.dimensions.height());

        // The mod's binding must be the client's first one, set to left control.
        class_304 ctrl = class_310.instance.keyBindings.get(0);
        assertEquals("key.belnenix.ctrl", ctrl.key);
        assertEquals(GLFW.GLFW_KEY_LEFT_CONTROL, ctrl.code);

        assertEquals(Set.of(id("ctrl_key_state")), PayloadTypeRegistry.playC2S().codecs.keySet());
        assertEquals(Set.of(id("charge_update"), id("blade_charge_update")), PayloadTypeRegistry.playS2C().codecs.keySet());
        assertEquals(Set.of(id("ctrl_key_state")), ServerPlayNetworking.RECEIVERS.keySet());
        assertEquals(Set.of(id("charge_update"), id("blade_charge_update")), ClientPlayNetworking.RECEIVERS.keySet());

        // Any listener added to these events changes these exact counts.
        assertEquals(2, ServerTickEvents.END_SERVER_TICK.listeners.size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, UseItemCallback.EVENT.listeners.size());
        class_5617<?> renderer = class_310.instance.rendererFactories.get(ModEntities.WIND_BOLT);
        // The factory is called with a fresh context to prove it builds a WindBoltEntityRenderer.
        assertInstanceOf(WindBoltEntityRenderer.class, renderer.create(new class_5617.class_5618()));

        // The agent applied both mixins to their targets.
        assertTrue(Arrays.stream(class_1657.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onTick")));
        // Only a name containing the handler's name is sought, since Mixin merges handlers into
        // the target under a prefixed name.
        assertTrue(Arrays.stream(class_3225.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onInteractBlock")));
    }
}
