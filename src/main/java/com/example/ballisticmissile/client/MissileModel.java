/*
 * Defines the missile mesh as a single root part, bb_main, holding a tall body with layered nose
 * rings and side panels, plus three child parts that repeat one fin shape on the other sides.
 * createBodyLayer builds the definition on a 64 by 64 sheet. The constructor fetches bb_main by
 * name from the baked root, and rendering forwards the caller's pose, buffer, light, overlay and
 * colour to that part.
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

public class MissileModel<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("ballisticmissile", "missile"), "main");
	/**
	 * Root part. Its children cube_r1 to cube_r3 are reached through it rather than held in
	 * fields.
	 */
	private final ModelPart bb_main;

	public MissileModel(ModelPart root) {
		// Must use the same name as the part created in createBodyLayer.
		this.bb_main = root.m_171324_("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body box is 6 wide and spans y -25 to 0, centred because it starts at -3 on X and Z.
		// Four nose layers sit directly on one another, reaching up to -26.8, -28.5, -30.2 and
		// -32.0. They narrow from 6 to 4.6, 3.4 and 2.8, each with thin strips on its sides. Next
		// come a fin on the -Z side and 1-thick panels covering x -4..-3, x 3..4, z 3..4 and z
		// -4..-3 over y -24..0, each topped by a short strip. Eight 0.4-thick rods, 25 tall, run
		// near the corners.
		PartDefinition bb_main = partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -25.0F, -3.0F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(31, 56).m_171488_(-3.0F, -26.8F, -3.0F, 6.0F, 1.8F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(55, 58).m_171488_(3.0F, -26.8F, -2.0F, 0.4F, 1.8F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(55, 58).m_171488_(-3.4F, -26.8F, -2.0F, 0.4F, 1.8F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(55, 61).m_171488_(-2.0F, -26.8F, 3.0F, 4.0F, 1.8F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(55, 61).m_171488_(-2.0F, -26.8F, -3.4F, 4.0F, 1.8F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(34, 57).m_171488_(-2.3F, -28.5F, -2.3F, 4.6F, 1.7F, 4.6F, new CubeDeformation(0.0F))
				.m_171514_(53, 60).m_171488_(-1.8F, -28.5F, 2.3F, 3.6F, 1.7F, 0.7F, new CubeDeformation(0.0F))
				.m_171514_(53, 61).m_171488_(-1.8F, -28.5F, -3.0F, 3.6F, 1.7F, 0.7F, new CubeDeformation(0.0F))
				.m_171514_(55, 58).m_171488_(-3.0F, -28.5F, -1.7F, 0.7F, 1.7F, 3.5F, new CubeDeformation(0.0F))
				.m_171514_(55, 58).m_171488_(2.3F, -28.5F, -1.8F, 0.7F, 1.7F, 3.6F, new CubeDeformation(0.0F))
				.m_171514_(38, 58).m_171488_(-1.7F, -30.2F, -1.7F, 3.4F, 1.7F, 3.4F, new CubeDeformation(0.0F))
				.m_171514_(56, 61).m_171488_(-1.6F, -30.2F, 1.7F, 3.2F, 1.7F, 0.6F, new CubeDeformation(0.0F))
				.m_171514_(56, 61).m_171488_(-1.6F, -30.2F, -2.3F, 3.2F, 1.7F, 0.6F, new CubeDeformation(0.0F))
				.m_171514_(56, 59).m_171488_(-2.3F, -30.2F, -1.6F, 0.6F, 1.7F, 3.2F, new CubeDeformation(0.0F))
				.m_171514_(55, 59).m_171488_(1.7F, -30.2F, -1.6F, 0.6F, 1.7F, 3.1F, new CubeDeformation(0.0F))
				.m_171514_(52, 59).m_171488_(-1.4F, -32.0F, -1.4F, 2.8F, 1.8F, 2.8F, new CubeDeformation(0.0F))
				.m_171514_(56, 61).m_171488_(-1.4F, -31.5F, -1.7F, 2.8F, 1.3F, 0.3F, new CubeDeformation(0.0F))
				.m_171514_(56, 61).m_171488_(-1.4F, -31.5F, 1.4F, 2.8F, 1.3F, 0.3F, new CubeDeformation(0.0F))
				.m_171514_(56, 59).m_171488_(1.4F, -31.5F, -1.4F, 0.3F, 1.3F, 2.8F, new CubeDeformation(0.0F))
				.m_171514_(56, 59).m_171488_(-1.7F, -31.5F, -1.4F, 0.3F, 1.3F, 2.8F, new CubeDeformation(0.0F))
				.m_171514_(22, 56).m_171488_(-1.0F, -8.0F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(54, 49).m_171488_(-1.0F, -7.0F, -6.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(34, 20).m_171488_(-1.0F, -6.0F, -7.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 0).m_171488_(-4.0F, -24.0F, -2.0F, 1.0F, 24.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 33).m_171488_(-3.8F, -25.0F, -2.0F, 0.8F, 1.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-2.4F, -25.0F, 3.0F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-3.4F, -25.0F, 2.0F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(2.0F, -25.0F, -3.4F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(3.0F, -25.0F, -2.4F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(24, 0).m_171488_(3.0F, -24.0F, -2.0F, 1.0F, 24.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(46, 15).m_171488_(3.0F, -25.0F, -2.0F, 0.8F, 1.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 31).m_171488_(-2.0F, -24.0F, 3.0F, 4.0F, 24.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(52, 43).m_171488_(-2.0F, -25.0F, 3.0F, 4.0F, 1.0F, 0.8F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(2.0F, -25.0F, 3.0F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(3.0F, -25.0F, 2.0F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(10, 31).m_171488_(-2.0F, -24.0F, -4.0F, 4.0F, 24.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(54, 30).m_171488_(-2.0F, -25.0F, -3.8F, 4.0F, 1.0F, 0.8F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-2.4F, -25.0F, -3.4F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-3.4F, -25.0F, -2.4F, 0.4F, 25.0F, 0.4F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Each of cube_r1 to cube_r3 repeats the -Z fin's three boxes (2x6x3, 2x1x1, 2x1x2). The
		// offsets place them at x -5, x 5 and z 5, and each turns by a quarter turn, minus a
		// quarter or a half turn in radians.
		bb_main.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(34, 20).m_171488_(-0.8F, -6.0F, -2.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 56).m_171488_(-0.8F, -8.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(54, 49).m_171488_(-0.8F, -7.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 0.0F, -0.2F, 0.0F, 1.5708F, 0.0F));

		// The pivot of cube_r2 is at y -6 and its box Y values are 6 greater, so after the offset
		// it covers y -8 to 0 like its siblings; for example its 0..6 box lands on -6..0.
		bb_main.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(54, 49).m_171488_(-0.8F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 56).m_171488_(-0.8F, -2.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(34, 20).m_171488_(-0.8F, 0.0F, -2.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -6.0F, -0.2F, 0.0F, -1.5708F, 0.0F));

		// cube_r3 is offset toward +Z and takes the half turn of 3.1416.
		bb_main.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(34, 20).m_171488_(-0.8F, -6.0F, -2.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 56).m_171488_(-0.8F, -8.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(54, 49).m_171488_(-0.8F, -7.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2F, 0.0F, 5.0F, 0.0F, 3.1416F, 0.0F));

		// The texture offsets used here reach 56 on X and 61 on Y, which fits within this 64 by 64
		// sheet.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// This one call on bb_main draws the body and the three fin children under it, all with
		// the colour and alpha passed in.
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
