// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries loaded from data files.
package net.minecraft;

import java.util.Map;

public final class class_5455 {
    public static final class_5455 INSTANCE = new class_5455();
    private final Map<class_2960, class_2378<?>> registries = Map.of(
            class_7924.field_41265.value(), new class_2378<>("enchantment", class_1887::new),
            class_7924.field_42534.value(), new class_2378<>("damage_type", json -> new class_8110(json.get("message_id").getAsString())));

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // An unknown registry key gives null here, while the game throws instead.
        return (class_2378<E>) registries.get(key.value());
    }
}
