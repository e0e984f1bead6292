/*
 * Fires a wind bolt whenever a player right-clicks a block holding, in the main hand, a class_1829
 * item that carries the BelneNix enchantment. No bolt fires while an area-burst or blade charge is
 * in progress. The injection runs before the target's own interactBlock logic and never sets a
 * return value, so the normal block interaction still happens afterwards.
 */
package com.belnenix.mixin;

import com.belnenix.event.PlayerTickHandler;
import com.belnenix.util.PlayerDataManager;
import com.belnenix.util.BelneNixEnchantmentHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 修改伺服器玩家交互管理器，對方塊右鍵時處理附魔劍技能
 */
@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow
    public class_3222 field_14008;

    /**
     * 使用附魔劍對方塊右鍵時發射魔法彈
     */
    @Inject(method = "interactBlock", at = @At("HEAD"), cancellable = true)
    private void onInteractBlock(class_3222 player, class_1937 world, class_1799 stack, 
                                 class_1268 hand, 
                                 class_3965 hitResult, 
                                 CallbackInfoReturnable<class_1269> cir) {
        if (hand != class_1268.field_5808 || !(stack.method_7909() instanceof class_1829)) {
            return;
        }

        // 檢查是否有 BelneNix 附魔
        int enchantLevel = BelneNixEnchantmentHelper.getBelneNixLevelFromStack(stack);
        if (enchantLevel == 0) {
            return;
        }

        // 右鍵發射魔法彈
        PlayerDataManager.PlayerData data = PlayerDataManager.getData(player);
        // Skipping while either charge flag is set keeps a block click from adding a bolt on top
        // of a charge that UseItemHandler started.
        if (!data.isChargingAreaBurst && !data.isChargingBlade) {
            PlayerTickHandler.fireWindBolt(player, enchantLevel);
        }
    }
}
