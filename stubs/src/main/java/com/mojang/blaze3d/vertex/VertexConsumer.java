// Stand-in for Minecraft's VertexConsumer: takes each vertex position drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}
