package com.example.ballisticmissile;

import com.example.ballisticmissile.init.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

/**
 * Plays the game's part in the tests: a player's hand, using it on blocks, a floor of stone.
 */
public final class Play {
    private Play() {}

    public static ItemStack hold(Player player, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Uses the held stack on the block at pos, as the game does. */
    public static InteractionResult use(Player player, BlockPos pos) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        return stack.getItem().m_6225_(new UseOnContext(player.m_9236_(), player, stack, pos));
    }

    public static void floor(Level level, int x, int z, int r, int y) {
        for (int i = -r; i <= r; i++) for (int j = -r; j <= r; j++) level.m_46597_(new BlockPos(x + i, y, z + j), Blocks.f_50075_.m_49966_());
    }

    /** A player places the missile block on (0, 63, 0), aims the remote at target and launches. */
    public static Entity launch(Player player, RegistryObject<Item> missileBlock, BlockPos target) {
        Level level = player.m_9236_();
        hold(player, missileBlock);
        use(player, new BlockPos(0, 63, 0));
        hold(player, ItemInit.REMOTE_CONTROL);
        player.sneaking = true;
        use(player, target);
        player.sneaking = false;
        use(player, new BlockPos(0, 64, 0));
        return level.entities.get(level.entities.size() - 1);
    }
}
