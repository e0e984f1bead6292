// Stand-in for Minecraft's EntityType (class_1299): factory, size, tracking range and tags.
// The stand-in client follows tracked entities every tick, so it keeps no update rate.
package net.minecraft;

import java.util.Set;

public class class_1299<T extends class_1297> {
    public final class_4049<T> factory;
    public final class_4048 dimensions;
    public final int trackRange;
    private final Set<class_6862<class_1299<?>>> tags;

    public class_1299(class_4049<T> factory, class_4048 dimensions, int trackRange, Set<class_6862<class_1299<?>>> tags) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.trackRange = trackRange;
        this.tags = tags;
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tags.contains(tag);
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
