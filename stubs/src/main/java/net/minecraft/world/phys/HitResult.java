// Stand-in for Minecraft's HitResult: what a move ran into.
package net.minecraft.world.phys;

public record HitResult(Type type) {
    public Type m_6662_() { return type; }

    public enum Type { MISS, BLOCK, ENTITY }
}
