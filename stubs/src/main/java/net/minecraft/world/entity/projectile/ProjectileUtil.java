// Stand-in for Minecraft's ProjectileUtil: the move-vector hit test.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Samples the move every quarter block and treats any non-air block as solid; the game ray-traces
 * exact block shapes and entity boxes.
 */
public class ProjectileUtil {
    public static HitResult m_278158_(Entity entity, Predicate<Entity> canHit) {
        Level level = entity.m_9236_();
        Vec3 move = entity.m_20184_();
        int steps = (int) Math.ceil(Math.sqrt(move.m_82556_()) / 0.25);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = entity.m_20182_().m_82549_(move.m_82490_((double) i / steps));
            if (!level.m_46859_(new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_)))) {
                return new HitResult(HitResult.Type.BLOCK);
            }
            for (Entity other : level.entities) {
                if (other != entity && other.m_20191_().contains(p) && canHit.test(other)) return new HitResult(HitResult.Type.ENTITY);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
