// Stand-in for Minecraft's EntityTypeTags (class_3483).
package net.minecraft;

public final class class_3483 {
    public static final class_6862<class_1299<?>> field_46232 = new class_6862<>(class_2960.method_60655("minecraft", "undead"));
}
