/*
 * Defines the anti-air launcher block. It carries a FACING state that is chosen at placement and
 * leaves its drawing to an animated block entity renderer. It reports a box shape three blocks
 * wide. It creates an AntiAirBlockEntity, whose static tick method is handed out through the
 * ticker returned at the end.
 */
package com.example.ballisticmissile.block;

import com.example.ballisticmissile.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AntiAirBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public AntiAirBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Until a placement sets it, FACING defaults to NORTH, which is also the launch direction
        // AntiAirBlockEntity falls back to when the state lacks FACING.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be declared here, otherwise the m_61124_ calls in the constructor and in
        // the placement method would name a property the state does not have.
        builder.m_61104_(new Property[]{FACING});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from the placement context's direction after m_122424_, and it later
        // decides which way interceptors are launched.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to AntiAirBlockEntityRenderer rather than a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Coordinates are in sixteenths of a block: -16 to 32 spans 48 units, which is three blocks,
     * reaching one block past this position on each horizontal side.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Base shape: 3x3 block footprint, one block tall
        return Block.m_49796_(-16, 0, -16, 32, 16, 32);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AntiAirBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Passes the requested type and the registered anti-air type to m_152132_ together with
        // AntiAirBlockEntity::tick, tying the ticker to that block entity type.
        return m_152132_(type, BlockInit.ANTI_AIR_BLOCK_ENTITY.get(), AntiAirBlockEntity::tick);
    }
}
