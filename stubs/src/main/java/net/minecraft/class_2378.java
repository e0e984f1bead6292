// Stand-in for Minecraft's Registry (class_2378). A dynamic registry (enchantment, damage type)
// reads each entry from data/<namespace>/<registry>/<path>.json on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final String directory;
    private final Function<JsonObject, T> reader;

    public class_2378(String directory, Function<JsonObject, T> reader) {
        this.directory = directory;
        this.reader = reader;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        // An entry not yet present is read from its JSON file on first ask, while Minecraft's
        // registry is filled at load and only looks entries up.
        T value = entries.computeIfAbsent(key.value(), this::read);
        return new class_6880.class_6883<>(key, value);
    }

    public class_2960 getId(Object value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    private T read(class_2960 id) {
        String path = "data/" + id.namespace() + "/" + directory + "/" + id.path() + ".json";
        InputStream in = directory == null ? null : getClass().getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing key in " + directory + ": " + id);
        return reader.apply(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }
}
