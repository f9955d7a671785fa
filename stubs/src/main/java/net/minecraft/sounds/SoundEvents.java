// Stand-in for Minecraft's SoundEvents: the launch, explosion and hit sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11932_ = new SoundEvent("launch"), f_11913_ = new SoundEvent("explosion"), f_11669_ = new SoundEvent("hit");
}
