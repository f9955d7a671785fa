// Stand-in for Minecraft's RenderType: the texture drawn with, which must exist as a resource.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        if (RenderType.class.getClassLoader().getResource(path) == null) throw new IllegalArgumentException("Missing texture " + path);
        return new RenderType(texture);
    }
}
