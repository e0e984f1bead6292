// Stand-in for Minecraft's DamageType (class_8110): its message id, as read from its data file.
package net.minecraft;

public record class_8110(String msgId) {
}
