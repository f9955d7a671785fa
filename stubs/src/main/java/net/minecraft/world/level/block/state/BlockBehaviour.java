// Stand-in for Minecraft's BlockBehaviour: holds a block's Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public boolean solid = true;

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.solid = block.properties.solid;
            return copy;
        }

        public Properties m_60955_() { solid = false; return this; }
        /**
         * Strength is ignored here; in Minecraft it sets hardness and blast resistance.
         */
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60988_() { return this; }
    }
}
