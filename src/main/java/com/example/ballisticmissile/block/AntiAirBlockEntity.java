/*
 * Runs the anti-air battery. Each tick it counts down a per-block cooldown; once that reaches
 * zero, on every fifth tick of m_46467_, it picks the nearest eligible missile, tags it aa_locked
 * and launches an InterceptorEntity at it. Normal missiles are searched within RANGE and heavy
 * missiles within 250, but both loops share one closest-distance record, so the nearer candidate
 * wins. After a launch the cooldown holds off scanning for 40 ticks.
 */
package com.example.ballisticmissile.block;

import com.example.ballisticmissile.entity.HeavyMissileEntity;
import com.example.ballisticmissile.entity.InterceptorEntity;
import com.example.ballisticmissile.entity.MissileEntity;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.EntityInit;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class AntiAirBlockEntity extends BlockEntity {
    /**
     * Ticks left before scanning resumes; set to 40 after each launch and decremented once per
     * tick until it reaches zero.
     */
    private int cooldown = 0;
    private static final double RANGE = 100.0;

    public AntiAirBlockEntity(BlockPos pos, BlockState state) {
        super(BlockInit.ANTI_AIR_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AntiAirBlockEntity entity) {
        // Returns at once whenever the level's f_46443_ flag is set, so no scanning or launching
        // happens in such levels.
        if (level.f_46443_) return;

        if (entity.cooldown > 0) {
            entity.cooldown--;
            return;
        }

        // While cooling down, ticks return before reaching here, so after a launch the next scan
        // waits for the cooldown and then for the next multiple of 5.
        if (level.m_46467_() % 5 == 0) { // Scan every 5 ticks
            AABB searchArea = new AABB(pos).m_82400_(RANGE);

            // 1. Find normal missiles
            Entity closestTarget = null;
            double closestDistSqr = Double.MAX_VALUE;

            List<MissileEntity> normalMissiles = level.m_45976_(MissileEntity.class, searchArea);
            for (MissileEntity normal : normalMissiles) {
                if (normal instanceof HeavyMissileEntity) continue; // Handled separately

                if (normal.m_19880_().contains("aa_locked")) continue; // Already targeted
                // The negated comparison also skips a missile whose value is NaN, since NaN > 0.05
                // is false.
                if (!(normal.m_20184_().m_82556_() > 0.05)) continue; // Ignore stopped missiles

                double distSqr = normal.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                // Strict less-than keeps the first-found missile when two are equally distant.
                if (distSqr < closestDistSqr) {
                    closestDistSqr = distSqr;
                    closestTarget = normal;
                }
            }

            // 2. Find Heavy Missiles
            AABB heavySearchArea = new AABB(pos).m_82400_(250.0);
            List<HeavyMissileEntity> heavyMissiles = level.m_45976_(HeavyMissileEntity.class, heavySearchArea);
            for (HeavyMissileEntity heavy : heavyMissiles) {
                if (heavy.m_19880_().contains("aa_locked")) continue; // Already targeted

                // Rule: Only target a Heavy Missile if it's diving and within range
                double distSqr = heavy.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                boolean isDiving = heavy.m_20184_().f_82480_ <= 0.0;
                // Compared against the squared distance, so this is a true 250-block sphere; heavy
                // missiles in the corners of the 250 box, up to about 433 blocks away, are left
                // out.
                boolean isCloseEnough = distSqr < (250 * 250); // Extreme range

                // closestDistSqr still holds the best normal missile, so a heavy missile must be
                // strictly nearer to win; a normal missile at 80 blocks (6400) beats a diving
                // heavy one at 90 (8100).
                if (isDiving && isCloseEnough && distSqr < closestDistSqr) {
                    closestDistSqr = distSqr;
                    closestTarget = heavy;
                }
            }

            // 3. Launch Interceptor
            if (closestTarget != null) {
                // Tagging before launch makes every later scan of any anti-air block skip this
                // missile, because both search loops check for aa_locked.
                closestTarget.m_20049_("aa_locked");

                InterceptorEntity interceptor = new InterceptorEntity(EntityInit.INTERCEPTOR.get(), level);
                interceptor.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);

                Direction launchDir = Direction.NORTH;
                if (state.m_61138_(AntiAirBlock.FACING)) {
                    launchDir = state.m_61143_(AntiAirBlock.FACING);
                }

                double launchSpeed = 0.85;
                double pitch = 45.0;

                // The vertical component equals the horizontal speed, so when one horizontal step
                // is 1 and the other 0 the velocity is (0.85, 0.85, 0), climbing at 45 degrees to
                // match the pitch.
                interceptor.m_20334_(launchSpeed * launchDir.m_122429_(), launchSpeed, launchSpeed * launchDir.m_122431_());

                // Force rotation to match trajectory
                interceptor.m_146926_((float) pitch);
                // f_19860_ and f_19859_ receive the same pitch and yaw as the current rotation, so
                // both rotation pairs agree when the interceptor spawns.
                interceptor.f_19860_ = (float) pitch;
                // The factor 180/π converts the m_14136_ result for the facing's x and z steps
                // from radians to degrees before it is used as yaw.
                float yaw = (float) (Mth.m_14136_(launchDir.m_122429_(), launchDir.m_122431_()) * (180F / Math.PI));
                interceptor.m_146922_(yaw);
                interceptor.f_19859_ = yaw;

                interceptor.setTarget(closestTarget);

                level.m_7967_(interceptor);
                level.m_5594_(null, pos, SoundEvents.f_11932_, SoundSource.BLOCKS, 1.5F, 1.0F);

                entity.cooldown = 40; // 2 second cooldown
            }
        }
    }
}
