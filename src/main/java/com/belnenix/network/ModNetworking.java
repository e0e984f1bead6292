package com.belnenix.network;

import com.belnenix.BelneNixMod;
import com.belnenix.network.packet.BladeChargeUpdatePayload;
import com.belnenix.network.packet.ChargeUpdatePayload;
import com.belnenix.network.packet.CtrlKeyStatePayload;
import com.belnenix.util.PlayerDataManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class ModNetworking {
    
    /**
     * 註冊 C2S (客戶端到伺服器)網絡包
     */
    public static void registerC2SPackets() {
        // 註冊 CTRL 鍵狀態包
        PayloadTypeRegistry.playC2S().register(CtrlKeyStatePayload.ID, CtrlKeyStatePayload.CODEC);
        // The S2C types are registered here too, on the common path: a dedicated server must know
        // them to send them.
        // 註冊充能更新包
        PayloadTypeRegistry.playS2C().register(ChargeUpdatePayload.ID, ChargeUpdatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BladeChargeUpdatePayload.ID, BladeChargeUpdatePayload.CODEC);
        
        // 在伺服器端處理 CTRL 鍵狀態
        ServerPlayNetworking.registerGlobalReceiver(CtrlKeyStatePayload.ID, (payload, context) -> {
            // Handing the write to the server's executor keeps it on the thread that reads the
            // flag.
            context.player().method_5682().execute(() -> {
                PlayerDataManager.PlayerData data = PlayerDataManager.getData(context.player());
                // The latest packet wins; the flag keeps its value until the client sends another.
                data.isCtrlPressed = payload.isPressed();
            });
        });
        
        BelneNixMod.LOGGER.info("Registered C2S network packets");
    }
    
    /**
     * 註冊 S2C (伺服器到客戶端)網絡包
     */
    public static void registerS2CPackets() {
        // Both S2C types are registered by registerC2SPackets; this method calls ClientPlayNetworking,
        // so it belongs to client setup only.
        // 在客戶端處理充能更新
        ClientPlayNetworking.registerGlobalReceiver(ChargeUpdatePayload.ID, (payload, context) -> {
            // Values are applied on the client thread, where the stored charge state is read.
            context.client().execute(() -> {
                PlayerDataManager.setClientChargeLevel(payload.chargeLevel());
                PlayerDataManager.setClientMaxChargeTicks(payload.maxChargeTicks());
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(BladeChargeUpdatePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                PlayerDataManager.setClientBladeChargeProgress(payload.chargeProgress());
            });
        });
        
        BelneNixMod.LOGGER.info("Registered S2C network packets");
    }
}
