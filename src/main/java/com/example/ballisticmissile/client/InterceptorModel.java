/*
 * Defines the interceptor's mesh as one root part, bb_main, made of a tapering stack of boxes with
 * small rotated child pieces placed around it. createBodyLayer builds the definition. The
 * constructor then looks bb_main up by name in the baked root, and rendering draws that part with
 * the caller's pose, light, overlay and colour.
 */
package com.example.ballisticmissile.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class InterceptorModel<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("ballisticmissile", "interceptor"), "main");
	private final ModelPart bb_main;

	public InterceptorModel(ModelPart root) {
		// The lookup goes by this string, so it must equal the part name used in createBodyLayer.
		this.bb_main = root.m_171324_("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Box tops rise from -8 to -13.8 while widths shrink through 5, 4.2, 3.4, 2.6, 1.8 and
		// 1.0. Each box starts 0.4 further in on X and Z, which keeps every layer centred on
		// (-0.5, 0.5); for example -3 + 5/2 and -1.4 + 1.8/2 both give -0.5. The last box is a
		// small side piece at x 2.
		PartDefinition bb_main = partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -8.0F, -2.0F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 13).m_171488_(-2.6F, -10.0F, -1.6F, 4.2F, 2.0F, 4.2F, new CubeDeformation(0.0F))
				.m_171514_(16, 13).m_171488_(-2.2F, -11.0F, -1.2F, 3.4F, 1.0F, 3.4F, new CubeDeformation(0.0F))
				.m_171514_(16, 17).m_171488_(-1.8F, -12.0F, -0.8F, 2.6F, 1.0F, 2.6F, new CubeDeformation(0.0F))
				.m_171514_(0, 19).m_171488_(-1.4F, -13.0F, -0.4F, 1.8F, 1.0F, 1.8F, new CubeDeformation(0.0F))
				.m_171514_(20, 8).m_171488_(-1.0F, -13.8F, 0.0F, 1.0F, 0.8F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 0).m_171488_(2.0F, -4.0F, 0.2F, 0.7F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// cube_r1 to cube_r5 are added under bb_main, each with its own offset and a turn from the
		// middle rotation value, where 1.5708 is a quarter turn in radians and 3.1416 a half turn.
		bb_main.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(19, 4).m_171488_(-1.1F, -2.0F, 0.2F, 1.1F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 3.0F, 0.0F, 1.5708F, 0.0F));

		bb_main.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(19, 0).m_171488_(-1.1F, -2.0F, 0.2F, 1.1F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 0.0F, 1.0F, 0.0F, 3.1416F, 0.0F));

		// cube_r3 and cube_r5 each stack two boxes, one over y -2..0 and one over 0..2, with
		// slightly different widths.
		bb_main.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171488_(-1.0F, -2.0F, 0.2F, 0.7F, 2.0F, 0.6F, new CubeDeformation(0.0F))
				.m_171514_(20, 0).m_171488_(-1.0F, 0.0F, 0.2F, 1.1F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -2.0F, 1.0F, 0.0F, 3.1416F, 0.0F));

		bb_main.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171488_(-1.0F, -2.0F, 0.2F, 0.7F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.0F, 4.0F, 0.0F, -1.5708F, 0.0F));

		bb_main.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171488_(-1.0F, -2.0F, 0.2F, 0.8F, 2.0F, 0.6F, new CubeDeformation(0.0F))
				.m_171514_(20, 0).m_171488_(-1.0F, 0.0F, 0.2F, 1.2F, 2.0F, 0.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -2.0F, -3.0F, 0.0F, 1.5708F, 0.0F));

		// Every texture offset pair above stays below 32 on both axes, inside this sheet size.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The cube_r parts were added under bb_main, so this single call draws the whole mesh.
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
