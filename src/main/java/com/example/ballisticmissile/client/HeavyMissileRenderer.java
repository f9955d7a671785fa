/*
 * Draws a heavy missile entity so its nose points along its current velocity. m_7392_ derives a
 * yaw and pitch from the motion vector, stacks rotations, scale and a shift on the pose stack,
 * draws HeavyMissileModel with the texture from m_5478_, and pops the pose before handing on to
 * the base renderer.
 */
package com.example.ballisticmissile.client;

import com.example.ballisticmissile.entity.HeavyMissileEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Draws HeavyMissileModel along the motion vector, as MissileRenderer does, at the 1.5 scale of
 * HeavyMissileBlockEntityRenderer.
 */
public class HeavyMissileRenderer extends EntityRenderer<HeavyMissileEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("ballisticmissile", "textures/entity/heavy_missile.png");
    private final HeavyMissileModel<HeavyMissileEntity> model;

    public HeavyMissileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is built once, from the layer baked under HeavyMissileModel.LAYER_LOCATION,
        // and reused every frame.
        this.model = new HeavyMissileModel<>(context.m_174023_(HeavyMissileModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(HeavyMissileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        Vec3 motion = entity.m_20184_();
        double horizontalDist = motion.m_165924_();
        float yaw = entityYaw;
        // Straight up (or down when falling) unless there is horizontal motion to follow.
        float pitch = motion.f_82480_ < -0.01 && horizontalDist < 0.01 ? -90.0f : 90.0f;
        // Both angles come from atan2 in degrees: motion (1, 0, 0) gives yaw 90 and pitch 0, and
        // (1, 1, 0) gives pitch 45.
        if (horizontalDist >= 0.01) {
            yaw = (float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180.0f / Math.PI));
            pitch = (float) (Mth.m_14136_(motion.f_82480_, horizontalDist) * (180.0f / Math.PI));
        }

        // Each step multiplies on the right, so vertices take them last to first: shift and scale,
        // the turn of 90 about Y, the flip of 180 about Z that points the model's downward y up,
        // the tilt by pitch - 90, then the turn by yaw + 180. For motion (1, 0, 0) a nose at (0,
        // L, 0) tilts to (0, 0, -L) and turns to (L, 0, 0).
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + 180.0f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch - 90.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0f));
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
        // The model's base lies at pixel y 24, that is 1.5 units, so this shift puts the tail on
        // the entity's position.
        poseStack.m_252880_(0.0f, -1.5f, 0.0f);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Popped before super so the base renderer works in the unrotated, unscaled pose.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(HeavyMissileEntity entity) {
        return TEXTURE;
    }
}
