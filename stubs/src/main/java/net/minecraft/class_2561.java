// Stand-in for Minecraft's Text (class_2561): a translatable text read in the loaded language
// (en_us of the game and the mods); a key without a translation reads as itself.
package net.minecraft;

import java.util.Arrays;
import java.util.Map;
import net.fabricmc.loader.StandInLoader;

public class class_2561 {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public String getString() {
        if (language == null) language = StandInLoader.language();
        Object[] read = Arrays.stream(args).map(a -> a instanceof class_2561 text ? text.getString() : a).toArray();
        return String.format(language.getOrDefault(key, key), read);
    }
}
