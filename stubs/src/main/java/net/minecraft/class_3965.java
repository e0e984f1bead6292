// Stand-in for Minecraft's BlockHitResult (class_3965): a block hit, or a miss.
package net.minecraft;

public class class_3965 extends class_239 {
    public final class_243 pos;

    public class_3965(class_243 pos, boolean missed) {
        super(missed ? class_240.field_1333 : class_240.field_1332);
        this.pos = pos;
    }
}
