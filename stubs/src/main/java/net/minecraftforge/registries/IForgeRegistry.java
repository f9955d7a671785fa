// Stand-in for Forge's IForgeRegistry: a registry, known by its key.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<T> {
    ResourceKey<T> getRegistryKey();
}
