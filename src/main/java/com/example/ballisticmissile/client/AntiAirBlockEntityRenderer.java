/*
 * Draws the anti-air block entity with a separately baked model rather than plain block geometry,
 * turned toward the block state's FACING value and enlarged three times. Every pose change sits
 * between the matching calls at the start and end of the render method, so none of it carries over
 * to whatever is drawn next.
 */
package com.example.ballisticmissile.client;

import com.example.ballisticmissile.block.AntiAirBlock;
import com.example.ballisticmissile.block.AntiAirBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class AntiAirBlockEntityRenderer implements BlockEntityRenderer<AntiAirBlockEntity> {
    private final AntiAirModel<?> model;

    public AntiAirBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new AntiAirModel<>(context.m_173582_(AntiAirModel.LAYER_LOCATION));
    }

    @Override
    public void m_6922_(AntiAirBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        BlockState state = blockEntity.m_58900_();
        Direction facing = Direction.NORTH; // 默认朝向北
        // Falls back to NORTH when the state has no FACING property, so such a state still renders
        // instead of failing on the lookup.
        if (state.m_61138_(AntiAirBlock.FACING)) {
            facing = state.m_61143_(AntiAirBlock.FACING);
        }
        poseStack.m_85837_(0.5, 0, 0.5);
        // The facing's angle is negated and shifted by 90: a value of 180 gives -90, and a value
        // of 0 gives 90.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_() + 90f));
        float scale = 3.0f;
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_85841_(-1, -1, 1);
        poseStack.m_85837_(0, -1.5, 0);
        ResourceLocation texture = new ResourceLocation("ballisticmissile", "textures/entity/anti_air_texture.png");
        VertexConsumer vertexConsumer = bufferSource.m_6299_(this.model.m_103119_(texture));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}
