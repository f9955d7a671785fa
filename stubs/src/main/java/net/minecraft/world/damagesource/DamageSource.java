// Stand-in for Minecraft's DamageSource: what dealt the damage, and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity direct, Entity attacker) {
    public Entity m_7639_() { return attacker; }
}
