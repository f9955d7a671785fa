/*
 * A guided projectile that homes on one entity and explodes on reaching it or on losing it. Each
 * tick saves the previous position and rotation, runs the superclass tick and counts ticks. The
 * client only spawns trail particles; the server boosts for three ticks, then steers toward where
 * the target will be, moves by velocity and eases rotation toward it.
 */
package com.example.ballisticmissile.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class InterceptorEntity extends Projectile {
    
    /**
     * Null until setTarget is called; after the boost ticks, a null or dead target makes the
     * server explode the interceptor.
     */
    private Entity target;
    private int flightTicks = 0;
    
    public InterceptorEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }
    
    public void setTarget(Entity target) {
        this.target = target;
    }
    
    @Override
    protected void m_8097_() {}
    
    @Override
    public void m_8119_() {
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();
        
        super.m_8119_();
        flightTicks++;
        
        if (m_9236_().f_46443_) {
            // Client-side: Smoke Trail
            m_9236_().m_7106_(ParticleTypes.f_123796_, m_20185_(), m_20186_(), m_20189_(), 0, -0.1, 0);
            if (flightTicks < 12) {
                for (int i = 0; i < 4; i++) {
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.4;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.4;
                    m_9236_().m_7106_(ParticleTypes.f_123755_, m_20185_() + offsetX, m_20186_(), m_20189_() + offsetZ, 0, -0.05, 0);
                }
            }
        }
        
        if (!m_9236_().f_46443_) {
            Vec3 currentVelocity = this.m_20184_();
            
            // Ticks 1 to 3 each scale velocity by 1.05, about 1.16 times the launch velocity
            // overall; zero stays zero.
            if (flightTicks < 4) {
                // Boost slightly while rising initially
                this.m_20256_(this.m_20184_().m_82490_(1.05));
            } else {
                if (target != null && target.m_6084_()) {
                    // Predictive Guidance (Lead Target)
                    Vec3 targetPos = target.m_20182_();
                    Vec3 targetCenter = targetPos.m_82520_(0, target.m_20206_() / 2.0, 0);
                    Vec3 targetVel = target.m_20184_(); // Assume constant velocity for prediction
                    
                    // Simple approximation: Time = Dist / Missile Speed
                    double distance = this.m_20182_().m_82554_(targetCenter);
                    double interceptorSpeed = 3.0;
                    // Lead time in ticks at an assumed 3 blocks per tick: a target 45 blocks away
                    // gives 15, clamped to 10.
                    double timeToIntercept = distance / interceptorSpeed;
                    
                    // Clamp prediction time so we don't aim too far into future
                    timeToIntercept = Math.min(timeToIntercept, 10.0);
                    
                    // Extrapolates the target's center along its velocity; falling 2 blocks per
                    // tick with a 10-tick lead aims 20 blocks lower.
                    Vec3 futurePos = targetCenter.m_82549_(targetVel.m_82490_(timeToIntercept));
                    
                    // Velocity then moves 15 percent of the way toward this direction at speed 3
                    // each tick, so it turns gradually.
                    Vec3 desiredDirection = futurePos.m_82546_(this.m_20182_()).m_82541_();
                    
                    // Smooth steering toward the predicted position
                    m_20256_(currentVelocity.m_165921_(desiredDirection.m_82490_(interceptorSpeed), 0.15));
                    
                    // Check Impact
                    if (this.m_20270_(target) < 3.0) {
                        // Within 3 blocks the target is removed outright rather than damaged, then
                        // the interceptor explodes.
                        target.m_146870_();
                        explode();
                    }
                } else {
                    explode();
                }
            }
            
            Vec3 m = this.m_20184_();
            this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);
            this.f_19812_ = true;
            
            // Skips near-zero velocity; otherwise yaw is atan2(x, z) and pitch atan2(y, horizontal
            // speed), each approached with step 25.
            if (m.m_82556_() > 0.001) {
                float targetYRot = (float) (Math.atan2(m.f_82479_, m.f_82481_) * (180.0 / Math.PI));
                float targetXRot = (float) (Math.atan2(m.f_82480_, m.m_165924_()) * (180.0 / Math.PI));
                this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYRot, 25.0f));
                this.m_146926_(Mth.m_14148_(this.m_146909_(), targetXRot, 25.0f));
            }
        }
    }
    
    /**
     * Strength 2, no fire, no block damage; removes the interceptor and does nothing on the
     * client.
     */
    private void explode() {
        if (!m_9236_().f_46443_) {
            m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 2.0f, false, Level.ExplosionInteraction.NONE);
            this.m_146870_();
        }
    }
}
