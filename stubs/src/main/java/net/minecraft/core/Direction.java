// Stand-in for Minecraft's Direction: the four horizontal directions.
package net.minecraft.core;

/**
 * Only the four horizontal directions, unlike the game's enum, which also has DOWN and UP.
 */
public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final int stepX, stepZ;

    Direction(int stepX, int stepZ) { this.stepX = stepX; this.stepZ = stepZ; }

    public static Direction fromYRot(double yaw) { return values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3]; }
    public Direction m_122424_() { return values()[(ordinal() + 2) % 4]; }
    public int m_122429_() { return stepX; }
    public int m_122431_() { return stepZ; }
    public float m_122435_() { return ordinal() * 90.0F; }
}
