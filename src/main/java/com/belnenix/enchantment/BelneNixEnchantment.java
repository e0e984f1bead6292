package com.belnenix.enchantment;

/**
 * Placeholder class - the actual enchantment is loaded from data files.
 */
public class BelneNixEnchantment {
}
