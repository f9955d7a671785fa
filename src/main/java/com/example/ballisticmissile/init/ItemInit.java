/*
 * Registers the remote control item and one BlockItem per placeable block. Each BlockItem reuses
 * its block's registry name and reads the block through BlockInit's RegistryObjects inside the
 * supplier. CreativeTabInit and RemoteControlItem look these items up later.
 */
package com.example.ballisticmissile.init;

import com.example.ballisticmissile.item.RemoteControlItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// 注册Item的部分
public class ItemInit {
    /**
     * Item suppliers run during item registration, after blocks, which is what makes the BlockInit
     * .get() calls below valid.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ballisticmissile");

    /**
     * Properties are adjusted with m_41487_(1) only for this item; the BlockItems use default
     * Properties.
     */
    public static final RegistryObject<Item> REMOTE_CONTROL = ITEMS.register("remote_control", () -> 
        new RemoteControlItem(new Item.Properties().m_41487_(1)));

    /**
     * Sharing the name "missile_block" with the block links the block and its item under the same
     * id.
     */
    public static final RegistryObject<Item> MISSILE_BLOCK_ITEM = ITEMS.register("missile_block", () -> 
        new BlockItem(BlockInit.MISSILE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> HEAVY_MISSILE_BLOCK_ITEM = ITEMS.register("heavy_missile_block", () -> 
        new BlockItem(BlockInit.HEAVY_MISSILE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> LAUNCH_PAD_ITEM = ITEMS.register("launch_pad", () -> 
        new BlockItem(BlockInit.LAUNCH_PAD.get(), new Item.Properties()));

    /**
     * The launch pad and anti-air block get items too, although the remote control only reacts to
     * the two missile blocks.
     */
    public static final RegistryObject<Item> ANTI_AIR_BLOCK_ITEM = ITEMS.register("anti_air_block", () -> 
        new BlockItem(BlockInit.ANTI_AIR_BLOCK.get(), new Item.Properties()));
}
