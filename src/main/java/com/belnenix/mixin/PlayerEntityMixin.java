/*
 * Runs at the start of every player tick on the server and turns a short area-burst charge into a
 * single wind bolt. If the player has stopped using the item while the charge begun by
 * UseItemHandler is under 10 ticks, it fires the bolt and clears the charge. At 10 ticks or more,
 * this method leaves the charge state untouched.
 */
package com.belnenix.mixin;

import com.belnenix.event.PlayerTickHandler;
import com.belnenix.util.PlayerDataManager;
import com.belnenix.util.BelneNixEnchantmentHelper;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 修改玩家行為的 Mixin
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * 監聽玩家 tick，處理風暴技能的蓄力發射
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Client-side ticks return here, so the cast to class_3222 below only sees server players.
        if (player.method_37908().field_9236) return;

        class_3222 serverPlayer = (class_3222) player;
        PlayerDataManager.PlayerData data = PlayerDataManager.getData(serverPlayer);

        // 右鍵在蓄力未滿 10 tick 前已釋放：發射單發風暴彈
        if (!player.method_6115() && data.isChargingAreaBurst && data.areaBurstChargeTicks < 10) {
            int enchantLevel = BelneNixEnchantmentHelper.getBelneNixLevel(serverPlayer);
            if (enchantLevel > 0) {
                PlayerTickHandler.fireWindBolt(serverPlayer, enchantLevel);
            }
            data.isChargingAreaBurst = false;
            data.areaBurstChargeTicks = 0;
        }
    }
}
