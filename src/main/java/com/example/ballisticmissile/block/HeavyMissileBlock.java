package com.example.ballisticmissile.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A heavy missile standing ready to launch; the remote control turns it into a HeavyMissileEntity.
 */
public class HeavyMissileBlock extends BaseEntityBlock {
    public HeavyMissileBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Drawn by HeavyMissileBlockEntityRenderer, as AntiAirBlock is by its renderer.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HeavyMissileBlockEntity(pos, state);
    }
}
