// Stand-in for Minecraft's Entity: position, rotation, motion, a box from its type's size, tags,
// synced data, a random source and removal.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds position, motion and a box sized from its type, with synced data that starts empty, unlike
 * the game's entity, which defines its shared flags, air supply and other base values before the
 * subclass's.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19860_, f_19859_;
    public boolean f_19812_, f_19864_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_ = RandomSource.create();
    private final Set<String> tags = new HashSet<>();
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 motion = Vec3.ZERO;
    private AABB box;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        double w = type.width() / 2;
        box = new AABB(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    public float m_146909_() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); f_19812_ = true; }

    public void m_8119_() { m_6075_(); }
    public void m_6075_() {}

    public void m_146870_() { removed = true; }
    public boolean m_6084_() { return !removed; }
    public AABB m_20191_() { return box; }
    public float m_20206_() { return type.height(); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20275_(other.x, other.y, other.z)); }
    public double m_20275_(double x, double y, double z) { return m_20182_().m_82546_(new Vec3(x, y, z)).m_82556_(); }
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.add(tag); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Always false here; the game treats removed and invulnerable entities as immune, and
     * fire-immune ones against fire.
     */
    public boolean m_6673_(DamageSource source) { return false; }
    public DamageSources m_269291_() { return new DamageSources(); }
    /**
     * Always plays in the BLOCKS category and even when silent; the game uses the entity's own
     * sound source and skips silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, x, y, z, sound, SoundSource.BLOCKS, volume, pitch); }

    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
    public Packet<ClientGamePacketListener> m_5654_() { return new Packet<>(type, m_20182_()); }
}
