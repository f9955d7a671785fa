// Stand-in for Minecraft's CompoundTag: named values; a missing key reads 0 or false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128347_(String key, double value) { values.put(key, value); }
    /**
     * A value stored as an int or another kind reads 0 here; the game converts any numeric tag.
     */
    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
}
