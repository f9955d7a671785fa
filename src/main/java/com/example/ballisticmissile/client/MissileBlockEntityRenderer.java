/*
 * Draws the missile block entity with MissileModel, centred in its block and flipped on X and Y.
 * Unlike the anti-air renderer, it applies no rotation, so it ignores any facing of the block.
 * Light and overlay are passed straight through from the caller.
 */
package com.example.ballisticmissile.client;

import com.example.ballisticmissile.entity.MissileBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class MissileBlockEntityRenderer implements BlockEntityRenderer<MissileBlockEntity> {
    private final MissileModel<?> model;
    private static final ResourceLocation TEXTURE = new ResourceLocation("ballisticmissile", "textures/entity/missile.png");

    public MissileBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new MissileModel<>(context.m_173582_(MissileModel.LAYER_LOCATION));
    }

    @Override
    public void m_6922_(MissileBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0, 0.5);
        poseStack.m_85837_(0, 0, 0);
        poseStack.m_85841_(-1, -1, 1);
        // The -1.5 offset comes after the flip, and the model is not enlarged here, unlike the
        // threefold anti-air case.
        poseStack.m_85837_(0, -1.5, 0);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(this.model.m_103119_(TEXTURE));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}
