// Stand-in for Minecraft's VertexConsumerProvider (class_4597): where a renderer's vertices go.
package net.minecraft;

public interface class_4597 {
}
