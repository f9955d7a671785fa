package com.example.ballisticmissile.client;

import com.example.ballisticmissile.entity.MissileEntity;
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
 * Draws the missile along its current motion vector, not its stored rotation, so it points where
 * it is travelling.
 */
public class MissileRenderer extends EntityRenderer<MissileEntity> {

    private static final ResourceLocation MISSILE_TEXTURE = 
        new ResourceLocation("ballisticmissile", "textures/entity/missile.png");

    private final MissileModel<MissileEntity> model;

    public MissileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new MissileModel<>(context.m_174023_(MissileModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(MissileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        Vec3 motion = entity.m_20184_();
        double mx = motion.f_82479_;
        double my = motion.f_82480_;
        double mz = motion.f_82481_;
        // Below 0.01 the horizontal component counts as zero, because the direction of a near-zero
        // horizontal vector swings wildly from tick to tick.
        double horizontalDist = Math.sqrt(mx * mx + mz * mz);

        float yaw;
        float pitch;
        
        // Check the vertical cases first so straight launches and dives get a clean pitch
        if (horizontalDist < 0.01 && Math.abs(my) < 0.01) {
            // Tiny movement: keep current yaw and point straight up
            yaw = entityYaw;
            // With no appreciable motion, the missile is drawn nose-up.
            pitch = 90.0f;
        } else if (horizontalDist < 0.01) {
            // Moving straight up/down - always pitch vertically
            yaw = entityYaw;
            pitch = my > 0 ? 90.0f : -90.0f;
        } else {
            // Horizontal movement present - orient along motion direction
            yaw = (float) (Mth.m_14136_(mx, mz) * (180.0f / Math.PI));
            // Both angles are converted from radians to degrees; e.g. my = 1 with horizontal speed
            // 1 gives a pitch of 45.
            pitch = (float) (Mth.m_14136_(my, horizontalDist) * (180.0f / Math.PI));
        }

        // Apply rotation - model points Down (-Y) originally
        // Rotate 180 Z, then 90 Y to align the model's vertical axis
        
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + 180.0f)); // Yaw
        // These four rotations must stay in this order, since rotations do not commute; pitch - 90
        // makes a vertical flight (pitch 90) a zero tilt.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch - 90.0f)); // Pitch (Tilt)
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0f)); // Fix Upside Down
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0f)); // Offset Yaw for 3D Model Alignment

        // Position adjust
        poseStack.m_252880_(0.0f, -1.5f, 0.0f);
        
        // Scale
        poseStack.m_85841_(1.0f, 1.0f, 1.0f); // Fixed scale

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();

        // This comes after the m_85849_ call balancing the m_85836_ above, so the superclass sees
        // the pose stack without this missile's rotations.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MissileEntity entity) {
        return MISSILE_TEXTURE;
    }
}
