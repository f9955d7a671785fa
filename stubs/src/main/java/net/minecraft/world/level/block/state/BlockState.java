// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, T value) {
        if (!m_61138_(property) || !property.values().contains(value)) throw new IllegalArgumentException("Cannot set " + property + " to " + value);
        // Each call builds a new state here, unlike Minecraft, which returns a shared prebuilt
        // one; compare states with equals, not ==.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!m_61138_(property)) throw new IllegalArgumentException("Cannot get property " + property);
        return property.type().cast(values.get(property));
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    public boolean m_60713_(Block other) { return block == other; }
    public Block m_60734_() { return block; }
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.isSolid(); }
}
