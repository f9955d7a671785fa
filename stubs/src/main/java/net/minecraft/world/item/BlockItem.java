// Stand-in for Minecraft's BlockItem: placing its block above the clicked one, then posting the
// place event on the Forge bus; a cancelled event puts the old state back.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_7918_(0, 1, 0);
        BlockState old = level.m_8055_(pos);
        BlockState state = block.m_5573_(new BlockPlaceContext(context));
        level.m_46597_(pos, state);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, context.m_43723_()))) {
            level.m_46597_(pos, old);
            return InteractionResult.FAIL;
        }
        return InteractionResult.SUCCESS;
    }
}
