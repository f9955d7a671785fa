package com.example.ballisticmissile.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Heavy variant: it climbs straight up to an apex set by target range, then homes on targetDest.
 * It takes two hits to destroy and detonates with a large blast and banded area damage.
 */
public class HeavyMissileEntity extends MissileEntity {

    /**
     * -1 marks the start height as not yet recorded; it is taken on the first server tick that has
     * a destination.
     */
    private double startY = -1;

    public HeavyMissileEntity(EntityType<? extends HeavyMissileEntity> type, Level level) {
        super(type, level);
        this.armorPoints = 2; // Heavy Armor: 2 Hits to destroy missile
    }

    /**
     * Hits left before the missile is destroyed; each accepted damage call removes one, whatever
     * the amount.
     */
    private int armorPoints;

    @Override
    public void m_8119_() {
        // Previous position and rotation are saved before anything in this tick changes them.
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();

        // Initial Pose: Vertical (Launch Position), pitch -90 points up
        if (flightTicks <= 1) {
            // Current and previous pitch are both set, so the first frames do not blend in from
            // another angle.
            this.m_146926_(-90.0f); 
            this.f_19860_ = -90.0f;
        }

        // Client-Side Effects
        if (m_9236_().f_46443_) {
            spawnHeavyParticles();
        }

        super.m_6075_();
        flightTicks++;

        // Raycast Hit Detection (Precise) - Matches MissileEntity
        HitResult hitResult = ProjectileUtil.m_278158_(this,
                (candidate) -> this.m_5603_(candidate));

        // Any block or entity hit ends the flight: only the server explodes, but both sides
        // discard the entity.
        if (hitResult.m_6662_() != HitResult.Type.BLOCK && hitResult.m_6662_() != HitResult.Type.ENTITY) {
            // No immediate hit, continue processing

        } else {
            if (!m_9236_().f_46443_) {
                explode();
            }
            m_146870_();
            return;
        }

        if (!m_9236_().f_46443_) {
            // Without a destination, the server discards the missile at once.
            if (this.targetDest == null) {
                this.m_146870_();
                return;
            }

            // Init Start Y
            if (startY == -1) startY = this.m_20186_();

            // Launch Particles (Stage Transition Simulation)
            if (flightTicks <= 2) {
                ServerLevel sl = (ServerLevel)m_9236_();
                sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 600, 3.0, 0.5, 3.0, 0.01); // High volume Smoke
                sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 400, 2.0, 0.5, 2.0, 0.05); // Fire (Flash)
                sl.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 200, 1.2, 0.5, 1.2, 0.1); // Explosion (Internal burst)
            }

            // --- Simplified Flight Logic ---
            int currentPhase = f_19804_.m_135370_(PHASE);
            Vec3 currentVelocity = this.m_20184_();

            if (currentPhase == ASCENT) {
                // Phase 0: Ascent to Apex
                double speed = Math.min(4.5, flightTicks * 0.2);
                this.m_20334_(0, speed, 0);

                // Calculate desired apex height based on horizontal distance
                double dX = targetDest.m_7096_() - this.m_20185_();
                double dZ = targetDest.m_7094_() - this.m_20189_();
                double horizontalDist = Math.sqrt(dX * dX + dZ * dZ);
                
                // Apex scales with range, clamped between 120 and 400 blocks above the start
                double calcHeight = horizontalDist * 1.3; 
                // Examples: a target 200 blocks away gives 260 above the start, 50 gives the 120
                // floor, and 500 (650 raw) is capped at 400.
                double apexHeight = startY + Math.min(400.0, Math.max(120.0, calcHeight));

                // The phase only ever moves from 0 to 1; nothing here sets it back.
                if (this.m_20186_() >= apexHeight) {
                    f_19804_.m_135381_(PHASE, ATTACK);
                }

            } else {
                // Phase 1: Descent / Direct Homing to Final Target

                if (this.m_20186_() > targetDest.m_7098_() + 3.0) {
                    // 1. Steer toward the target
                    Vec3 desiredDirection = targetDest.m_82546_(this.m_20182_()).m_82541_();
                    // 5.5 is the steering target speed; the 0.1 factor keeps each tick's turn
                    // gradual.
                    this.m_20256_(currentVelocity.m_165921_(desiredDirection.m_82490_(5.5), 0.1)); // Fast Dive

                } else {
                    // 2. FINAL DIVE (Strict Ballistic / No Bank)
                    // Lock current direction without further steering.
                    if (currentVelocity.m_82556_() > 0.01) {
                         // The 0.01 check avoids normalising a near-zero vector; if slower than
                         // that, velocity is left as it is.
                         Vec3 lockedDir = currentVelocity.m_82541_();
                         // Maintain fast speed but no extra steering (prevent banking)
                         this.m_20256_(lockedDir.m_82490_(7.0)); 
                    }
                }
            }
            this.f_19812_ = true;
        }

        // --- Movement & Rotation (Common) ---
        Vec3 m = this.m_20184_();
        // Position is advanced by the full velocity by hand every tick, on both client and server.
        this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);

        // Rotate Model to match Computed Velocity
        if (m.m_82556_() > 0.001) {
            // Pitch: Angle from horizon (atan2(y, horizontal))
            // Yaw: Angle from South (atan2(x, z))
            float targetYRot = (float) (Math.atan2(m.f_82479_, m.f_82481_) * (180.0 / Math.PI));
            // Yaw is atan2(x, z) and pitch is atan2(y, horizontal), both in degrees; 8.0 is the
            // turn step per tick.
            float targetXRot = (float) (Math.atan2(m.f_82480_, m.m_165924_()) * (180.0 / Math.PI));
            
            // Smoothly rotate towards target rotation (Visual turning)
            this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYRot, 8.0F));
            this.m_146926_(Mth.m_14148_(this.m_146909_(), targetXRot, 8.0F));
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) return false;

        // A player for whom m_7500_ holds skips the armor count and goes straight to the parent's
        // handling.
        if (source.m_7639_() instanceof Player player && player.m_7500_()) {
            return super.m_6469_(source, amount);
        }

        // Armor Logic
        this.armorPoints--;
        // With 2 points, the second hit detonates it: a power 6 blast with no block interaction.
        // The method returns true even for the first, non-fatal hit.
        if (this.armorPoints <= 0) {
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 6.0F, false, Level.ExplosionInteraction.NONE);
                this.m_146870_();
            }
        } else {
            // Audible feedback for hit
            this.m_5496_(SoundEvents.f_11669_, 2.0f, 1.5f);
        }

        return true;
    }

    private void spawnHeavyParticles() {
        // Engine exhaust (single nozzle)
        Vec3 motion = this.m_20184_();
        // There is no exhaust when nearly stationary, since there is then no usable direction.
        if (motion.m_82556_() > 0.01) {
             Vec3 dir = motion.m_82541_();
             double offset = 0.5; // Distance from center
             double tailX = this.m_20185_() - dir.f_82479_ * offset;
             // The nozzle sits 0.5 behind the centre, against the motion, then is raised 0.5.
             double tailY = this.m_20186_() - dir.f_82480_ * offset + 0.5; // Raised nozzle
             double tailZ = this.m_20189_() - dir.f_82481_ * offset;

             // Spawn a burst spread around the nozzle
             for (int i = 0; i < 20; i++) {
                 // Random radius for volume
                 double rx = (this.f_19796_.m_188500_() - 0.5) * 1.5;
                 // Each offset lies in the range -0.75 to +0.75.
                 double ry = (this.f_19796_.m_188500_() - 0.5) * 1.5;
                 double rz = (this.f_19796_.m_188500_() - 0.5) * 1.5;

                 // Main exhaust particles
                 this.m_9236_().m_7106_(ParticleTypes.f_123778_, 
                     tailX + rx, 
                     tailY + ry, 
                     tailZ + rz,
                     0.0, -0.1, 0.0); // slight fall

                 // Only the first 5 of the 20 get a core particle, at 30% of the spread.
                 if (i < 5) {
                     // Inner Core
                     this.m_9236_().m_7106_(ParticleTypes.f_123744_, 
                         tailX + rx*0.3, 
                         tailY + ry*0.3, 
                         tailZ + rz*0.3,
                         0.0, -0.3, 0.0);
                 }
             }
        }
    }

    @Override
    protected void explode() {
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel sl) {
            // Visual Explosion - MASSIVE
            m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 16.0f, true, Level.ExplosionInteraction.TNT); 
            
            sl.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 20.0f, 0.2f);

             sl.m_8767_(ParticleTypes.f_123777_, m_20185_(), m_20186_(), m_20189_(), 1500, 25.0, 2.0, 25.0, 0.02);
             sl.m_8767_(ParticleTypes.f_123812_, m_20185_(), m_20186_(), m_20189_(), 50, 3.0, 3.0, 3.0, 0.0); 

            // Manual Damage within the effect radius
            float effectRadius = 75.0f;
            // The query box is a cube; the distance check below trims it to a 75-block sphere.
            List<LivingEntity> targets = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(effectRadius));
            for (LivingEntity target : targets) {
                double dist = target.m_20270_(this);
                if (dist < effectRadius) {
                    float damage = 0.0f;
                    
                    // Damage falls off in distance bands
                    if (dist <= 10.0) damage = 320.0f; // Obliteration
                    else if (dist <= 25.0) damage = 40.0f; 
                    else if (dist <= 45.0) damage = 15.0f; 
                    else if (dist <= 60.0) damage = 6.0f;

                    if (damage > 0.0f) {
                        target.m_6469_(this.m_269291_().m_269036_(this, this.m_19749_()), damage);
                    }
                    
                    // Knockback scaled by distance
                    double intensity = 1.0 - (dist / effectRadius);
                    double dirX = (target.m_20185_() - this.m_20185_()) / dist;
                    double dirZ = (target.m_20189_() - this.m_20189_()) / dist;
                    
                    double horizontalPower = 0.2;
                    double verticalPower = 0.1;
                    
                    target.m_5997_(
                        dirX * intensity * horizontalPower,
                        intensity * verticalPower, 
                        dirZ * intensity * horizontalPower
                    );
                    
                    target.f_19864_ = true;
                }
            }

            // Discarded here as well, so explode() always ends the missile on the server.
            this.m_146870_(); // Explode and Remove
        }
    }
}
