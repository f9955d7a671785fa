package com.example.ballisticmissile.block;

import com.example.ballisticmissile.entity.MissileBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A missile standing ready to launch; the remote control turns it into a MissileEntity.
 */
public class MissileBlock extends BaseEntityBlock {
    public MissileBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Drawn by MissileBlockEntityRenderer, as AntiAirBlock is by its renderer.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MissileBlockEntity(pos, state);
    }
}
