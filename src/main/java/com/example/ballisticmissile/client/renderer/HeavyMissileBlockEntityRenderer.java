/*
 * Draws the heavy missile model standing on a launch-pad block entity, always with one fixed
 * texture. Each render call pushes a pose, centers it on the block, flips it 180 degrees about Z,
 * scales it by 1.5, shifts it, draws the model and pops the pose, so every transform stays local
 * to this one block.
 */
package com.example.ballisticmissile.client.renderer;

import com.example.ballisticmissile.block.HeavyMissileBlockEntity;
import com.example.ballisticmissile.client.HeavyMissileModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the Heavy Missile on launch pads.
 */
public class HeavyMissileBlockEntityRenderer implements BlockEntityRenderer<HeavyMissileBlockEntity> {

    /**
     * Built once per renderer from the baked layer, then reused for every block entity this
     * renderer draws.
     */
    private final HeavyMissileModel<?> model;
    private static final ResourceLocation TEXTURE = new ResourceLocation("ballisticmissile", "textures/entity/heavy_missile.png");

    public HeavyMissileBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new HeavyMissileModel<>(context.m_173582_(HeavyMissileModel.LAYER_LOCATION));
    }

    @Override
    public void m_6922_(HeavyMissileBlockEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The transforms compose in order, so the final shift is in flipped, scaled units: -1.5
        // scales to -2.25 and the flip turns it into +2.25, putting the model origin 2.25 blocks
        // above the block's bottom.
        poseStack.m_85836_();

        // Align to block center
        poseStack.m_85837_(0.5, 0.0, 0.5);
        
        // Orientation: Vertical Up (rotate 180 Z to flip the model)
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
        
        // Scale up the model
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
        
        // Offset to sit on the pad surface
        poseStack.m_252880_(0.0f, -1.5f, 0.0f);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
    }
}
