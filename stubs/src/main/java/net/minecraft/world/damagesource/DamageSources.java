// Stand-in for Minecraft's DamageSources: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269036_(Entity direct, Entity attacker) { return new DamageSource(direct, attacker); }
}
