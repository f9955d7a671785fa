package com.example.ballisticmissile.block;

import com.example.ballisticmissile.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Carries no state of its own; it exists so HeavyMissileBlockEntityRenderer can draw the block.
 */
public class HeavyMissileBlockEntity extends BlockEntity {
    public HeavyMissileBlockEntity(BlockPos pos, BlockState state) {
        super(BlockInit.HEAVY_MISSILE_BE.get(), pos, state);
    }
}
