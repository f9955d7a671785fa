// Stand-in for Minecraft's Level: blocks in a map (absent is air), block entities, entities in a
// list, a game time, and lists of the explosions and sounds, with a count of particles. A tick runs
// the entities, then the block entities' tickers, as the game does.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public int particles;

    public Level(boolean isClientSide) { f_46443_ = isClientSide; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Any set, even to the same state, drops and remakes the block entity and returns true; the
     * game keeps the block entity while the block stays and returns false for an unchanged state.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blockEntities.remove(pos);
        if (state.m_60713_(Blocks.AIR)) return blocks.remove(pos) != null;
        blocks.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = eb.m_142194_(pos, state);
            if (be != null) blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_46597_(pos, Blocks.AIR.m_49966_()); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60713_(Blocks.AIR); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_20191_().intersects(box)) found.add(type.cast(e));
        return found;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Only records the explosion; the game breaks blocks and damages entities.
     */
    public void m_255391_(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
        explosions.add(new Explosion(source, x, y, z, power, fire, interaction));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /**
     * Counts every call here; the game's base Level draws no particles.
     */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { particles++; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) if (e.m_6084_()) e.m_8119_();
        entities.removeIf(e -> !e.m_6084_());
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = be.m_58900_();
            BlockEntityTicker ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    public enum ExplosionInteraction { NONE, TNT }

    public record Explosion(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {}

    public record Sound(SoundEvent event, double x, double y, double z, float volume, float pitch) {}
}
