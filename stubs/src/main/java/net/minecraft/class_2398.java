// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

/**
 * These are not registered anywhere, unlike Minecraft's particle types.
 */
public final class class_2398 {
    public static final class_2400 field_11204 = new class_2400(class_2960.method_60655("minecraft", "cloud"));
    public static final class_2400 field_11227 = new class_2400(class_2960.method_60655("minecraft", "sweep_attack"));
    public static final class_2400 field_11236 = new class_2400(class_2960.method_60655("minecraft", "explosion"));
}
