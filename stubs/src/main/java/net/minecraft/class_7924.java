// Stand-in for Minecraft's RegistryKeys (class_7924): the keys of the registries the mod reads.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>(null, class_2960.method_60655("minecraft", "enchantment"));
    public static final class_5321<class_2378<class_8110>> field_42534 = new class_5321<>(null, class_2960.method_60655("minecraft", "damage_type"));
}
