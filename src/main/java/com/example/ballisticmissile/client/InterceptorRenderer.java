/*
 * Renders interceptor entities with InterceptorModel, turning the model by the entity's two angle
 * values before drawing it with one fixed texture. The base renderer's own render step runs
 * afterwards, outside these local transforms.
 */
package com.example.ballisticmissile.client;

import com.example.ballisticmissile.entity.InterceptorEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class InterceptorRenderer extends EntityRenderer<InterceptorEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("ballisticmissile", "textures/entity/interceptor.png");
    private final InterceptorModel<InterceptorEntity> model;

    public InterceptorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new InterceptorModel<>(context.m_174023_(InterceptorModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(InterceptorEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Set rotation based on entity's direction
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_() - 90.0F));
        // Like the turn just above, this one subtracts 90 from the entity value, so a value of 90
        // gives no rotation about this axis.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.m_146909_() - 90.0F));
        // The -1, -1, 1 factors flip X and Y, the same flip the block-entity renderers apply to
        // their models.
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        // Render the model
        this.model.m_7695_(poseStack, buffer.m_6299_(this.model.m_103119_(TEXTURE)), packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();

        // Runs after the closing pose call, so the base renderer gets the stack as it was passed
        // in.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(InterceptorEntity entity) {
        return TEXTURE;
    }
}
