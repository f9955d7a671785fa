// Stand-in for Minecraft's LevelAccessor: a world as events see it.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
