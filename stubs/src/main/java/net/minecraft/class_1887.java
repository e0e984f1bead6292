// Stand-in for Minecraft's Enchantment (class_1887): its definition as read from its data file.
package net.minecraft;

import com.google.gson.JsonObject;

public record class_1887(JsonObject definition) {
}
