// Stand-in for Minecraft's ParticleTypes: the smoke, flame and explosion kinds the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123777_ = new ParticleOptions(), f_123755_ = new ParticleOptions(),
            f_123744_ = new ParticleOptions(), f_123778_ = new ParticleOptions(),
            f_123796_ = new ParticleOptions(), f_123812_ = new ParticleOptions();
}
