// Stand-in for Fabric API's KeyBindingHelper: adds a key binding to the client's bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.instance.keyBindings.add(binding);
        return binding;
    }
}
