// Stand-in for Minecraft's PlayerEntity (class_1657): eyes at 1.62, 1.27 when sneaking; named by its
// profile.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public String profileName = "Steve";

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43469(profileName);
    }

    @Override
    protected double eyeHeight() {
        return sneaking ? 1.27 : 1.62;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }
}
