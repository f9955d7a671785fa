// Stand-in for Minecraft's Property: a named block state property and its values, first is default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) { this.name = name; this.type = type; this.values = values; }

    public Class<T> type() { return type; }
    public List<T> values() { return values; }
    @Override public String toString() { return name; }
}
