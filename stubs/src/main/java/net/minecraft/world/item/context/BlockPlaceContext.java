// Stand-in for Minecraft's BlockPlaceContext: a use that places a block, facing the player's way.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { super(c.m_43725_(), c.m_43723_(), c.m_43722_(), c.m_8083_()); }

    public Direction m_8125_() { return m_43723_() == null ? Direction.NORTH : Direction.fromYRot(m_43723_().m_146908_()); }
}
