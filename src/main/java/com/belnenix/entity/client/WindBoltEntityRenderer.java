/*
 * Renders WindBoltEntity through the base class_897 renderer and supplies its texture identifier.
 * BelneNixClient passes WindBoltEntityRenderer::new as the factory that receives the context.
 */
package com.belnenix.entity.client;

import com.belnenix.entity.custom.WindBoltEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class WindBoltEntityRenderer extends class_897<WindBoltEntity> {
    public WindBoltEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(WindBoltEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // Rotates by 180 minus yaw and by the entity's method_36455 value between method_22903 and
        // method_22909. The superclass render then gets the original arguments.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180 - yaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(entity.method_36455()));
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(WindBoltEntity entity) {
        // Every bolt gets this same identifier in the minecraft namespace, built anew on each
        // call.
        return class_2960.method_60655("minecraft", "textures/entity/empty.png");
    }
}
