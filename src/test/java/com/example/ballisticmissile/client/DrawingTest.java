/*
 * Draws blocks and entities through the renderers the host registered and checks what comes out.
 * The buffer logs each texture a renderer asks for and every vertex position; taken hands over and
 * clears the vertices after each draw, bounds reduces them to a box, and the tests compare spans,
 * centres and rotations.
 */
package com.example.ballisticmissile.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.example.ballisticmissile.block.AntiAirBlock;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.EntityInit;
import com.mojang.blaze3d.vertex.PoseStack;

import example.ExampleHost;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DrawingTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final Level level = new Level(true);
    private final List<Vector3f> vertices = new ArrayList<>();
    private final List<String> textures = new ArrayList<>();
    /**
     * Each request logs its texture and returns a consumer appending vertices, so one draw's
     * requests and vertices can be read afterwards.
     */
    private final MultiBufferSource buffer = type -> {
        textures.add(type.texture().toString());
        return (x, y, z) -> vertices.add(new Vector3f(x, y, z));
    };

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load();
    }

    private List<Vector3f> taken() {
        // Copied before clearing so the returned list survives the next draw.
        List<Vector3f> drawn = List.copyOf(vertices);
        vertices.clear();
        return drawn;
    }

    /** {minX, minY, minZ, maxX, maxY, maxZ} of the vertices. */
    private static float[] bounds(List<Vector3f> drawn) {
        // Starts inverted so the first vertex sets every bound; an empty list returns these values
        // unchanged.
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Vector3f v : drawn) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], v.get(i));
                b[i + 3] = Math.max(b[i + 3], v.get(i));
            }
        }
        return b;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Vector3f> drawBlock(BlockState state, String texture) {
        level.m_46597_(POS, state);
        var be = level.getBlockEntity(POS);
        BlockEntityRenderer renderer = ExampleHost.BLOCK_ENTITY_RENDERERS.get(be.getType());
        // A fresh pose stack leaves vertices relative to the block's corner, which is why centres
        // below come out at 0.5.
        renderer.m_6922_(be, 0, new PoseStack(), buffer, 0xF000F0, 0);
        // Exactly one buffer request, for the given texture.
        assertEquals(List.of("ballisticmissile:textures/entity/" + texture), textures);
        textures.clear();
        return taken();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Vector3f> drawEntity(RegistryObject<? extends EntityType<?>> type, Vec3 motion, float yaw, float pitch) {
        Entity entity = type.get().factory().create((EntityType) type.get(), level);
        entity.m_20256_(motion);
        entity.m_146922_(yaw);
        entity.m_146926_(pitch);
        EntityRenderer renderer = ExampleHost.ENTITY_RENDERERS.get(type.get());
        // The yaw argument equals the entity's own yaw, so a renderer reading either sees the same
        // value.
        renderer.m_7392_(entity, yaw, 0, new PoseStack(), buffer, 0xF000F0);
        assertEquals(1, textures.size());
        assertEquals(renderer.m_5478_(entity).toString(), textures.remove(0));
        return taken();
    }

    private static void assertSpan(float[] b, int axis, float from, float to) {
        // axis is 0, 1 or 2 for x, y, z; its max sits three slots later.
        assertEquals(from, b[axis], 1e-4);
        assertEquals(to, b[axis + 3], 1e-4);
    }

    private static void assertRotated(Quaternionf rotation, List<Vector3f> from, List<Vector3f> to) {
        assertEquals(from.size(), to.size());
        // Compared index by index, so both draws must emit vertices in the same order.
        for (int i = 0; i < from.size(); i++) assertTrue(rotation.transform(new Vector3f(from.get(i))).equals(to.get(i), 1e-4F));
    }

    @Test
    void blockEntitiesDrawUprightOnTheirBlockAndTheBatteryInsideItsFootprintTurnedByFacing() {
        float[] missile = bounds(drawBlock(BlockInit.MISSILE_BLOCK.get().m_49966_(), "missile.png"));
        assertSpan(missile, 1, 0, 2);
        assertEquals(0.5, (missile[0] + missile[3]) / 2, 1e-4);
        assertEquals(0.5, (missile[2] + missile[5]) / 2, 1e-4);

        float[] heavy = bounds(drawBlock(BlockInit.HEAVY_MISSILE_BLOCK.get().m_49966_(), "heavy_missile.png"));
        assertEquals(0, heavy[1], 1e-4);
        // The heavy missile's 37 pixels at scale 1.5 come to about 3.47 blocks.
        assertTrue(heavy[4] > 3);
        assertEquals(0.5, (heavy[0] + heavy[3]) / 2, 1e-4);

        BlockState battery = BlockInit.ANTI_AIR_BLOCK.get().m_49966_();
        List<Vector3f> facingSouth = drawBlock(battery.m_61124_(AntiAirBlock.FACING, Direction.SOUTH), "anti_air_texture.png");
        float[] south = bounds(facingSouth);
        // Facing south the battery spans x and z from -1 to 2 from the block's floor; facing east
        // must give different vertices.
        assertSpan(south, 0, -1, 2);
        assertSpan(south, 2, -1, 2);
        assertEquals(0, south[1], 1e-4);
        assertNotEquals(facingSouth, drawBlock(battery.m_61124_(AntiAirBlock.FACING, Direction.EAST), "anti_air_texture.png"));
    }

    @Test
    void missilesAreDrawnAlongTheirMotion() {
        for (var type : List.of(EntityInit.MISSILE, EntityInit.HEAVY_MISSILE)) {
            float[] up = bounds(drawEntity(type, new Vec3(0, 1, 0), 0, 0));
            // Drawn straight up with its tail at 0, the missile's top y is its length.
            float length = up[4];
            assertEquals(0, up[1], 1e-4);
            assertTrue(length > 1.99 && up[3] - up[0] < 1.2);
            float[] sideways = bounds(drawEntity(type, new Vec3(1, 0, 0), 0, 0));
            // Moving along +x it lies from the origin to that length, as the HeavyMissileRenderer
            // trace gives; the next line checks +z alike.
            assertSpan(sideways, 0, 0, length);
            assertTrue(sideways[4] - sideways[1] < 1.2);
            assertSpan(bounds(drawEntity(type, new Vec3(0, 0, 1), 0, 0)), 2, 0, length);
        }
    }

    @Test
    void interceptorIsTurnedByItsYawAndPitch() {
        List<Vector3f> yaw0 = drawEntity(EntityInit.INTERCEPTOR, Vec3.ZERO, 0, 0);
        List<Vector3f> yaw90 = drawEntity(EntityInit.INTERCEPTOR, Vec3.ZERO, 90, 0);
        // Yaw 90 must equal the yaw-0 draw turned 90 degrees about Y.
        assertRotated(new Quaternionf().rotationY((float) Math.toRadians(90)), yaw0, yaw90);
        // Pitch 30 at yaw 90 must equal the yaw-90 draw turned 30 degrees about Z.
        assertRotated(new Quaternionf().rotationZ((float) Math.toRadians(30)), yaw90, drawEntity(EntityInit.INTERCEPTOR, Vec3.ZERO, 90, 30));
    }
}
