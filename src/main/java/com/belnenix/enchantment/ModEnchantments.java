package com.belnenix.enchantment;

import com.belnenix.BelneNixMod;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModEnchantments {

    // Only the RegistryKey is needed - the enchantment is loaded from data files
    public static final class_5321<class_1887> SWORD_STORM_KEY = class_5321.method_29179(
            class_7924.field_41265,
            class_2960.method_60655(BelneNixMod.MOD_ID, "sword_storm")
    );

    public static void register() {
        BelneNixMod.LOGGER.info("Sword Storm enchantment will be loaded from data files");
    }
}
