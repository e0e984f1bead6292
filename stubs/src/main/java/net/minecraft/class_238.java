// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double[] min, max;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Corners are kept as given here; Minecraft's Box orders each pair, so swapped corners
        // there still give a proper box.
        min = new double[] {minX, minY, minZ};
        max = new double[] {maxX, maxY, maxZ};
    }

    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {
        return new class_238(center.field_1352 - dx / 2, center.field_1351 - dy / 2, center.field_1350 - dz / 2,
                center.field_1352 + dx / 2, center.field_1351 + dy / 2, center.field_1350 + dz / 2);
    }

    public class_238 method_1014(double d) {
        return new class_238(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    /** Grown by v on the side it points to. */
    public class_238 stretch(class_243 v) {
        double[] d = {v.field_1352, v.field_1351, v.field_1350}, lo = min.clone(), hi = max.clone();
        for (int i = 0; i < 3; i++) {
            if (d[i] < 0) lo[i] += d[i];
            else hi[i] += d[i];
        }
        return new class_238(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    public boolean intersects(class_238 o) {
        for (int i = 0; i < 3; i++) {
            if (min[i] >= o.max[i] || max[i] <= o.min[i]) return false;
        }
        return true;
    }

    /** The fraction of the way from a to b where the segment enters this box, or -1 if it misses. */
    public double clip(class_243 a, class_243 b) {
        double[] s = {a.field_1352, a.field_1351, a.field_1350}, d = {b.field_1352 - s[0], b.field_1351 - s[1], b.field_1350 - s[2]};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (s[i] < min[i] || s[i] > max[i]) return -1;
            } else {
                double t1 = (min[i] - s[i]) / d[i], t2 = (max[i] - s[i]) / d[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
        }
        return enter <= exit ? enter : -1;
    }
}
