// Stand-in for Minecraft's KeyBinding (class_304): a named key, held while the host's key input says so.
package net.minecraft;

public class class_304 {
    public final String key;
    public final int code;
    public boolean pressed;

    public class_304(String key, class_3675.class_307 type, int code, String category) {
        this.key = key;
        this.code = code;
    }

    public boolean method_1434() {
        return pressed;
    }
}
