package com.example.ballisticmissile.entity;

import com.example.ballisticmissile.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Carries no state of its own; it exists so MissileBlockEntityRenderer can draw the block.
 */
public class MissileBlockEntity extends BlockEntity {
    public MissileBlockEntity(BlockPos pos, BlockState state) {
        super(BlockInit.MISSILE_BE.get(), pos, state);
    }
}
