// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_47195 = class_3414.of("entity.breeze.shoot");
    public static final class_3414 field_47196 = class_3414.of("entity.breeze.jump");
    public static final class_3414 field_14706 = class_3414.of("entity.player.attack.sweep");
    /**
     * Key left null, unlike the game's registered reference, which has its key.
     */
    public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(null, class_3414.of("entity.generic.explode"));
    public static final class_6880.class_6883<class_3414> field_49049 = new class_6880.class_6883<>(null, class_3414.of("entity.breeze.wind_burst"));
}
