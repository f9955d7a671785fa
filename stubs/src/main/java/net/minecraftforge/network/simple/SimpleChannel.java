// Stand-in for Forge's SimpleChannel: a named network channel and its protocol version.
package net.minecraftforge.network.simple;

import net.minecraft.resources.ResourceLocation;

public record SimpleChannel(ResourceLocation name, String version) {
}
