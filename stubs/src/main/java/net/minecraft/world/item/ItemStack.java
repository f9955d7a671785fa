// Stand-in for Minecraft's ItemStack: an item and its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

/**
 * No count or damage, unlike the game's stack.
 */
public class ItemStack {
    private final Item item;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this.item = item.asItem(); }

    public Item getItem() { return item; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag m_41783_() { return tag; }
}
