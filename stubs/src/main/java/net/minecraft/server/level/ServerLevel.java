// Stand-in for Minecraft's ServerLevel: the server side of a Level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Map.Entry<Entity, Byte>> entityEvents = new ArrayList<>();

    public ServerLevel() { super(false); }

    /**
     * Returns the count asked for; the game returns how many players the particles were sent to.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    public void m_7605_(Entity entity, byte event) { entityEvents.add(Map.entry(entity, event)); }
}
