// Stand-in for Minecraft's EntityRenderer (class_897): draws an entity; the base draws its name tag.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity.method_16914()) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            matrices.method_22909();
        }
    }

    public abstract class_2960 method_3931(T entity);
}
