/*
 * On the server, turns a main-hand right-click with an enchanted class_1829 item into a skill.
 * With Ctrl held it starts a blade charge; the Ctrl flag is stored in PlayerDataManager from
 * client packets. In mid-air the click triggers an immediate air jump, and on the ground it starts
 * an area-burst charge. The tick mixin reads the charge flags set here.
 */
package com.belnenix.event;

import com.belnenix.util.PlayerDataManager;
import com.belnenix.util.BelneNixEnchantmentHelper;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_3222;

/**
 * 處理右鍵使用物品事件
 */
public class UseItemHandler {
    
    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Everything below runs only when field_9236 is false and the hand is the main hand,
            // which is what lets the later cast to class_3222 hold.
            if (world.field_9236 || hand != class_1268.field_5808) {
                return class_1271.method_22430(player.method_5998(hand));
            }
            
            class_1799 stack = player.method_5998(hand);
            if (!(stack.method_7909() instanceof class_1829)) {
                return class_1271.method_22430(stack);
            }
            
            int enchantLevel = BelneNixEnchantmentHelper.getBelneNixLevelFromStack(stack);
            if (enchantLevel == 0) {
                return class_1271.method_22430(stack);
            }
            
            class_3222 serverPlayer = (class_3222) player;
            PlayerDataManager.PlayerData data = PlayerDataManager.getData(serverPlayer);

            if (data.isCtrlPressed) {
                // CTRL + 右鍵：風刃技能（可長按蓄力）
                if (data.bladeAttackCooldown == 0 && !data.isChargingBlade) {
                    // A blade charge starts only when the cooldown is exactly 0 and no blade
                    // charge is running; otherwise the click falls through to the default result
                    // at the end.
                    data.isChargingBlade = true;
                    data.bladeChargeTicks = 0;
                    player.method_6019(hand);
                    return class_1271.method_29237(stack, false);
                }
            } else {
                // 右鍵：空中跳躍 or 風暴技能（需要蓄力）
                if (!player.method_24828()) {
                    // 空中按右鍵：觸發空中跳躍
                    PlayerTickHandler.performAirJump(serverPlayer, enchantLevel);
                    return class_1271.method_29237(stack, false);
                } else {
                    // 地面按右鍵：風暴技能（需要蓄力）
                    if (!data.isChargingAreaBurst) {
                        data.isChargingAreaBurst = true;
                        data.areaBurstChargeTicks = 0;
                        // Item use is started so the hold stays active; the tick mixin fires a
                        // single bolt if that use ends before 10 charge ticks.
                        player.method_6019(hand);
                        return class_1271.method_29237(stack, false);
                    }
                }
            }
            
            return class_1271.method_22430(stack);
        });
    }
}
