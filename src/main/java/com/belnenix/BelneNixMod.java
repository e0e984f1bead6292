package com.belnenix;

import com.belnenix.enchantment.ModEnchantments;
import com.belnenix.entity.ModEntities;
import com.belnenix.event.PlayerTickHandler;
import com.belnenix.event.ProjectileDeflectHandler;
import com.belnenix.event.UseItemHandler;
import com.belnenix.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. The payload types of both directions and the C2S receiver are registered
 * here; the S2C receivers are registered in BelneNixClient.
 */
public class BelneNixMod implements ModInitializer {
    public static final String MOD_ID = "belnenix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Sword Storm Enchantment Mod");

        // Register enchantments
        ModEnchantments.register();

        // Register entities
        ModEntities.register();

        // Register network packets
        ModNetworking.registerC2SPackets();

        // Register server tick handler for enchantment effects
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // At the end of every server tick, each player from method_14571() gets one
            // PlayerTickHandler.tick call. All cooldowns and charge timers count these calls.
            server.method_3760().method_14571().forEach(PlayerTickHandler::tick);
        });

        // Register projectile deflect handler
        ProjectileDeflectHandler.register();

        // Register use item handler
        UseItemHandler.register();

        LOGGER.info("Sword Storm Enchantment Mod initialized successfully");
    }
}
