/*
 * A plain block with no block entity, whose only override returns a fixed box shape three blocks
 * wide and one block tall around its own position.
 */
package com.example.ballisticmissile.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LaunchPadBlock extends Block {
    /**
     * Units are sixteenths of a block, so -16 to 32 reaches one block past each horizontal side;
     * AntiAirBlock returns the same box.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(-16, 0, -16, 32, 16, 32);

    public LaunchPadBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
