// Stand-in for Minecraft's Blocks: air, a plain solid block and fire.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(new BlockBehaviour.Properties().m_60955_());
    public static final Block f_50075_ = new Block(new BlockBehaviour.Properties());
    public static final Block f_50083_ = new Block(new BlockBehaviour.Properties().m_60955_());
}
