// Stand-in for Forge's ForgeRegistries: the block, item, entity type and block entity type registries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = registry("block");
    public static final IForgeRegistry<Item> ITEMS = registry("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry("block_entity_type");

    /**
     * Each registry here knows only its key and holds no entries, unlike Forge's.
     */
    private static <T> IForgeRegistry<T> registry(String name) {
        ResourceKey<T> key = new ResourceKey<>(new ResourceLocation("minecraft", name));
        return () -> key;
    }
}
