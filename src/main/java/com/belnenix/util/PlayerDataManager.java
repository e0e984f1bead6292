/*
 * Keeps mutable per-player state in a static map keyed by method_5667. An entry is created on the
 * first getData call and dropped by removeData. Three static client-side values sit beside the
 * map, written by their setters and read back by their getters. Callers change the returned
 * PlayerData fields directly, so every caller for one player shares one object.
 */
package com.belnenix.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;

/**
 * 玩家数据管理器
 */
public class PlayerDataManager {
    
    /**
     * A plain static HashMap shared by all callers. An entry stays until removeData is called for
     * that player.
     */
    private static final Map<UUID, PlayerData> playerDataMap = new HashMap<>();
    private static int clientChargeLevel = 0; // 客户端蓄力等级
    private static int clientMaxChargeTicks = 0; // 客户端最大蓄力时长
    private static float clientBladeChargeProgress = 0.0f; // 客户端剑刃奔袭蓄力进度
    
    public static PlayerData getData(class_1657 player) {
        // Repeated calls return the same PlayerData instance, so a change made by one caller is
        // seen by the next.
        return playerDataMap.computeIfAbsent(player.method_5667(), k -> new PlayerData());
    }
    
    public static void removeData(class_1657 player) {
        playerDataMap.remove(player.method_5667());
    }
    
    // 客户端蓄力等级同步
    public static void setClientChargeLevel(int level) {
        clientChargeLevel = level;
    }
    
    public static int getClientChargeLevel() {
        return clientChargeLevel;
    }
    
    // 客户端最大蓄力时长同步
    public static void setClientMaxChargeTicks(int ticks) {
        clientMaxChargeTicks = ticks;
    }
    
    public static int getClientMaxChargeTicks() {
        return clientMaxChargeTicks;
    }
    
    // 客户端剑刃奔袭蓄力进度同步
    public static void setClientBladeChargeProgress(float progress) {
        clientBladeChargeProgress = progress;
    }
    
    public static float getClientBladeChargeProgress() {
        return clientBladeChargeProgress;
    }
    
    public static class PlayerData {
        public int windBoltCooldown = 0;
        public boolean isChargingAreaBurst = false;
        public int areaBurstChargeTicks = 0;
        public int maxAreaBurstChargeTicks = 30;
        public int airJumpsRemaining = 0;
        public int airJumpCooldown = 0;
        public boolean wasOnGround = true;
        // 剑刃奔袭相关
        public boolean isChargingBlade = false;
        public int bladeChargeTicks = 0;
        public int maxBladeChargeTicks = 20; // 默认1秒（20 ticks）
        public int bladeAttackCooldown = 0; // 剑刃奔袭攻击间隔
        // CTRL键状态跟踪
        public boolean isCtrlPressed = false;
        
        /**
         * Clears cooldown and charge progress only. It leaves both max charge values, the air-jump
         * fields, wasOnGround and isCtrlPressed unchanged.
         */
        public void reset() {
            windBoltCooldown = 0;
            isChargingAreaBurst = false;
            areaBurstChargeTicks = 0;
            isChargingBlade = false;
            bladeChargeTicks = 0;
            bladeAttackCooldown = 0;
        }
        
        /**
         * Restores landing state without touching any of the charge or cooldown fields that reset
         * handles.
         */
        public void resetOnGround() {
            wasOnGround = true;
            airJumpsRemaining = 0;
            airJumpCooldown = 0;
        }
    }
}
