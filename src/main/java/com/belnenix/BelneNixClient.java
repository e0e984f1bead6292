package com.belnenix;

import com.belnenix.client.ClientTickHandler;
import com.belnenix.client.KeyBindings;
import com.belnenix.entity.ModEntities;
import com.belnenix.entity.client.WindBoltEntityRenderer;
import com.belnenix.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client entry point. S2C receivers are registered here, while BelneNixMod registers the payload
 * types and the C2S side; the renderer is bound to ModEntities.WIND_BOLT.
 */
public class BelneNixClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.WIND_BOLT, WindBoltEntityRenderer::new);

        // Register S2C network receivers
        ModNetworking.registerS2CPackets();

        // Register key bindings
        KeyBindings.register();

        // Register client tick handler
        ClientTickHandler.register();
    }
}
