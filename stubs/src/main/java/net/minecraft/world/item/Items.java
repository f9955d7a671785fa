// Stand-in for Minecraft's Items: the vanilla item the missile shows as.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41996_ = new Item(new Item.Properties());
}
