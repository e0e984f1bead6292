// Stand-in for Minecraft's ProjectileUtil (class_1675): what a moving entity hits this tick.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    /** Along position to position + velocity: the nearest entity the predicate accepts before the first solid block, else that block, else a miss. */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_243 from = entity.method_19538(), velocity = entity.method_18798(), to = from.method_1019(velocity);
        class_239 result = new class_3965(to, true);
        double limit = 1;
        int steps = (int) Math.ceil(velocity.method_1033() * 16) + 1;
        for (int i = 0; i <= steps; i++) {
            class_243 point = from.method_1019(velocity.method_1021((double) i / steps));
            if (entity.method_37908().isSolid(point)) {
                result = new class_3965(point, false);
                limit = (double) i / steps;
                break;
            }
        }
        class_238 reach = entity.method_5829().stretch(velocity).method_1014(1.0);
        for (class_1297 other : entity.method_37908().method_8335(entity, reach)) {
            double at = other.method_5829().method_1014(0.3).clip(from, to);
            if (at >= 0 && at <= limit && predicate.test(other)) {
                limit = at;
                result = new class_3966(other);
            }
        }
        return result;
    }
}
