// Stand-in for Minecraft's CubeListBuilder: collects cubes as {x1, y1, z1, x2, y2, z2} in pixels.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { return this; }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        float g = def.grow();
        cubes.add(new float[]{x - g, y - g, z - g, x + w + g, y + h + g, z + d + g});
        return this;
    }
}
