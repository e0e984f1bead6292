// Stand-in for Minecraft's RotationAxis (class_7833): a rotation about an axis.
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    class_7833 field_40716 = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));
    class_7833 field_40714 = degrees -> new Quaternionf().rotationX((float) Math.toRadians(degrees));

    Quaternionf rotationDegrees(float degrees);
}
