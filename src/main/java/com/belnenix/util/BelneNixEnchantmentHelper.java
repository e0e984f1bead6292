/*
 * Reads the sword-storm enchantment level from both of a player's held stacks and reports the
 * higher one. hasBelneNix reduces that level to a yes or no.
 */
package com.belnenix.util;

import com.belnenix.enchantment.ModEnchantments;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class BelneNixEnchantmentHelper {
    
    public static int getBelneNixLevel(class_1657 player) {
        // 主手武器和副手武器
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        
        // 从武器获取剑气旋的魔咒等级（检查主手和副手）
        int mainLevel = getBelneNixLevelFromStack(mainHand);
        // Each hand is read separately and the larger level wins. For example, main hand 0 and off
        // hand 3 gives 3, so the enchantment works from either hand.
        int offLevel = getBelneNixLevelFromStack(offHand);
        
        // 返回两者中较大的值
        return Math.max(mainLevel, offLevel);
    }
    
    /**
     * 从 ItemStack 获取剑气旋魔咒的等级
     */
    public static int getBelneNixLevelFromStack(class_1799 stack) {
        // When method_7960 is true for the stack, the level is 0 and the component is never read.
        if (stack.method_7960()) {
            return 0;
        }
        class_9304 enchantments = stack.method_57825(
                class_9334.field_49633, class_9304.field_49385);
        
        // 遍历所有魔咒，查找剑气旋
        for (class_6880<class_1887> entry : enchantments.method_57534()) {
            // The loop stops at the first entry matching SWORD_STORM_KEY and reads that entry's
            // level from the same component. If nothing matches, it falls through to 0.
            if (entry.method_40225(ModEnchantments.SWORD_STORM_KEY)) {
                return enchantments.method_57536(entry);
            }
        }
        
        return 0;
    }
    
    /**
     * 检查玩家是否拥有剑气旋魔咒
     */
    public static boolean hasBelneNix(class_1657 player) {
        // Any level of 1 or more counts as having the enchantment.
        return getBelneNixLevel(player) > 0;
    }
}
