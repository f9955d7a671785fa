// Stand-in for Minecraft's LivingEntity: 20 health, lost to damage (it may go below 0), dead at 0.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;

    public LivingEntity(Level level) { super(new EntityType<>(null, 0.6F, 1.8F), level); }

    @Override protected void m_8097_() {}

    public float getHealth() { return health; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || health <= 0) return false;
        health -= amount;
        return true;
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}
