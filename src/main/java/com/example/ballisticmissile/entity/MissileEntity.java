/*
 * Flies a guided missile entity from its spawn point to a stored destination and blows it up on
 * impact. Each tick, the server steers the velocity through three steps: a straight vertical
 * climb, a curved turn toward a point above the target, and a steeper terminal dive. Client and
 * server both then move the entity by that velocity and turn its yaw and pitch toward it. The
 * synced PHASE value, flightTicks and targetDest carry the flight state between ticks and through
 * saves, and setTargetDestination should be called after the entity has its spawn position.
 */
package com.example.ballisticmissile.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class MissileEntity extends Projectile implements ItemSupplier {
    /**
     * Synced phase value shared with clients, holding ASCENT or ATTACK; it only moves from ASCENT
     * to ATTACK in flight, though loading a save can set it to either.
     */
    protected static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(MissileEntity.class, EntityDataSerializers.f_135028_);

    protected Vec3 targetDest = null;
    protected double peakHeight = 0D;

    // ТАЙМЕР ПОЛЬОТУ
    protected int flightTicks = 0;

    protected static final int ASCENT = 0, ATTACK = 1;

    public MissileEntity(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    /**
     * New missiles start in ASCENT.
     */
    @Override protected void m_8097_() { this.f_19804_.m_135372_(PHASE, ASCENT); }

    /**
     * Both the destination and the current position feed the height, so call this after
     * positioning; e.g. start Y 64 with a 100-block horizontal gap gives 64 + 40 + 25 = 129.
     */
    public void setTargetDestination(Vec3 pos) {
        this.targetDest = pos;
        double dx = this.m_20185_() - pos.f_82479_, dz = this.m_20189_() - pos.f_82481_;
        double dist = Math.sqrt(dx * dx + dz * dz);
        this.peakHeight = this.m_20186_() + 40D + (dist * 0.25D);
    }

    private double startY = -1; // Запам'ятовуємо висоту старту

    @Override
    @SuppressWarnings("deprecation")
    public void m_8119_() {
        // Previous position and rotation are stored before the parent tick so the values from last
        // tick stay available for smoothing between frames.
        f_19854_ = m_20185_(); f_19855_ = m_20186_(); f_19856_ = m_20189_();
        f_19860_ = m_146909_(); f_19859_ = m_146908_();
        super.m_8119_();
        flightTicks++;

        // The exhaust trail is drawn only on the client side, while steering, hit tests and dust
        // run only in the server branch.
        if (m_9236_().f_46443_) spawnParticles();

        if (!m_9236_().f_46443_) {
            // Ініціалізуємо висоту старту
            if (startY == -1) startY = this.m_20186_();

            // === ЕФЕКТ СТАРТОВОГО ПИЛУ ===
            // Запускаємо лише на перших 2 тіках після спавну
            if (flightTicks <= 2) {
                // Because flightTicks is incremented before this check, the dust burst fires on
                // ticks 1 and 2 only.
                ServerLevel sl = (ServerLevel) m_9236_();

                sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 450, 2.0D, 0.5D, 2.0D, 0.01D);

                sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 300, 1.5D, 0.5D, 1.5D, 0.05D);

                sl.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 200, 2.0D, 0.7D, 2.0D, 0.02D);

                sl.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 150, 0.8D, 0.5D, 0.8D, 0.1D);
            }

            int currentPhase = f_19804_.m_135370_(PHASE);
            Vec3 currentVelocity = m_20184_();

            // === ФІЗИКА ПОЛЬОТУ ===

            // ФАЗА 1: перші 30 тіків ракета летить строго вертикально вгору.
            if (flightTicks < 30) {
                // Плавно розганяємо з 0 до максимальної швидкості
                double speed = Math.min(0.8D, flightTicks * 0.05D);

                // X і Z жорстко 0, вся сила йде вгору!
                m_20334_(0, speed, 0);
            }
            else if (targetDest != null) {
                // ФАЗА 2: УПРАВЛІННЯ
                double dX = targetDest.f_82479_ - this.m_20185_(), dZ = targetDest.f_82481_ - this.m_20189_();
                // Horizontal distance only, so altitude does not delay the switch to ATTACK.
                double dist2D = Math.sqrt(dX * dX + dZ * dZ);

                // Перехід на ATTACK
                if (currentPhase == ASCENT && dist2D <= 15.0) {
                    // The switch happens once, when the missile comes within 15 blocks
                    // horizontally; nothing in flight sets it back to ASCENT.
                    f_19804_.m_135381_(PHASE, ATTACK);
                    currentPhase = ATTACK;
                }

                if (currentPhase == ASCENT) {
                    // Плавний стартовий розворот (Parabolic Arc)
                    double arcHeight = Math.min(dist2D * 0.3, 60.0); // Максимум 60 блоків
                    // The aim point is raised by 30% of the horizontal gap, capped at 60, so a
                    // 100-block gap aims 30 blocks above the target and a 250-block gap hits the
                    // cap.
                    Vec3 idealTarget = new Vec3(targetDest.f_82479_, targetDest.f_82480_ + arcHeight, targetDest.f_82481_);
                    // Aiming above the target keeps the path arched; the 1.5 speed is reached
                    // gradually through the 0.06 blend.
                    Vec3 desiredDirection = idealTarget.m_82546_(this.m_20182_()).m_82541_();

                    // Плавно повертаємо (FACTOR 0.06 - середня жорсткість керму)
                    m_20256_(currentVelocity.m_165921_(desiredDirection.m_82490_(1.5D), 0.06D));
                } else {
                    // ATTACK (агресивне наведення з обмеженим кутом)
                    Vec3 toTarget = targetDest.m_82546_(this.m_20182_());
                    // A positive dot product means the target is still ahead of the current
                    // heading, so the missile keeps steering at speed 2 with the stronger 0.2
                    // blend.
                    if (toTarget.m_82526_(currentVelocity) > 0.0) {
                        Vec3 desiredDirection = toTarget.m_82541_();

                        // 0.2 - обмеження кута повороту (FACTOR)
                        m_20256_(currentVelocity.m_165921_(desiredDirection.m_82490_(2D), 0.2D));
                    } else {
                        // Once the target is behind, steering stops and the missile loses 0.10 of
                        // vertical speed each tick until it hits something.
                        m_20334_(currentVelocity.f_82479_, currentVelocity.f_82480_ - 0.10D, currentVelocity.f_82481_); // Швидке падіння вниз
                    }
                }
            }
            // Fallback (якщо координати не передалися)
            else {
                // With no destination, such as a save without the tx key, the missile only drops
                // by 0.05 per tick after its climb.
                m_20334_(currentVelocity.f_82479_, currentVelocity.f_82480_ - 0.05D, currentVelocity.f_82481_);
            }

            // Runs on the velocity chosen this tick; the filter hands entity candidates to the
            // projectile's own hit rule.
            HitResult hitresult = ProjectileUtil.m_278158_(this, entity -> m_5603_(entity));
            if (hitresult.m_6662_() == HitResult.Type.BLOCK || hitresult.m_6662_() == HitResult.Type.ENTITY) {
                explode();
                // Returning here skips the movement below, so a missile that hit something does
                // not move again.
                m_146870_();
                return;
            }
            // Marks the motion as changed so the new velocity reaches clients, which then apply
            // the same movement step.
            f_19812_ = true;
        }

        // === РУХ І ОБЕРТАННЯ ===
        // Ця частина виконується і на клієнті, і на сервері
        Vec3 m = this.m_20184_();

        // Застосовуємо рух як на клієнті, так і на сервері
        this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);

        // Rotation is left alone when squared speed is 0.001 or less, since the angles from a
        // near-zero vector are unstable.
        if (m.m_82556_() > 1.0E-3D) {
            // Yaw comes from the horizontal components and pitch from vertical speed against
            // horizontal length; both turn at most 15 degrees per tick toward these values.
            float targetYRot = (float) (Mth.m_14136_(m.f_82479_, m.f_82481_) * (180D / Math.PI));
            float targetXRot = (float) (Mth.m_14136_(m.f_82480_, m.m_165924_()) * (180D / Math.PI));

            this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYRot, 15.0F));
            this.m_146926_(Mth.m_14148_(this.m_146909_(), targetXRot, 15.0F));
        }
    }

    private void spawnParticles() {
        Vec3 motion = this.m_20184_();
        // The trail starts half a block behind the nose along the flight direction, and each of
        // the 8 puffs is jittered by up to 0.2 on every axis.
        if (motion.m_82556_() > 0.01D) {
            Vec3 dir = motion.m_82541_();
            double offset = 0.5D;
            double tailX = this.m_20185_() - dir.f_82479_ * offset;
            double tailY = this.m_20186_() - dir.f_82480_ * offset;
            double tailZ = this.m_20189_() - dir.f_82481_ * offset;

            for (int i = 0; i < 8; i++) { // Легкий шлейф
                double rx = (this.f_19796_.m_188500_() - 0.5) * 0.4;
                double ry = (this.f_19796_.m_188500_() - 0.5) * 0.4;
                double rz = (this.f_19796_.m_188500_() - 0.5) * 0.4;
                m_9236_().m_7106_(ParticleTypes.f_123778_, tailX + rx, tailY + ry, tailZ + rz, 0, 0.05D, 0);
            }
        }
    }

    protected void explode() {
        // This guard keeps the explosion, damage, knockback and fire to the server; a client call
        // does nothing.
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel sl) {
            // ЕПІЧНИЙ ВИБУХ
            m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 8.0f, true, Level.ExplosionInteraction.TNT);

            // Багатошаровий звук вибуху
            sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 10.0F, 0.5F);
            sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 10.0F, 1.0F);
            sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 10.0F, 1.5F);

            // === ЕФЕКТ ЗОРЯНОГО ВИБУХУ ===
            sl.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 900, 15.0D, 1.0D, 15.0D, 0.02D);

            // Ядро вибуху посередині
            sl.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 25, 1.5D, 1.5D, 1.5D, 0.0D);


            // === ПОТУЖНА СИСТЕМА ВОЛІ-ВІДШТОВХУВАННЯ ===
            float effectRadius = 50.0f;

            // Збираємо ВСІХ жителів в зоні потенційного ураження
            List<LivingEntity> targets = m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(effectRadius));

            // The search box extends 50 blocks past the bounding box, so its corners reach farther
            // than 50; the distance check below trims it to a sphere.
            for (LivingEntity target : targets) {
                double dist = target.m_20270_(this);

                // Damage falls in steps with distance: 10 blocks gives 18, 30 gives 4, and beyond
                // 35 up to 50 there is knockback but no damage.
                if (dist < effectRadius) {
                    // --- 1. ПОТУЖНИЙ ДАМАГ ---
                    float damage = 0f;

                    // Максимальна потужність (160 урону!)
                    if (dist <= 6.0) damage = 160.0f;
                    // Об'ємний дамаг
                    else if (dist <= 15.0) damage = 18.0f;
                    // Цілком живучі отримують рани
                    else if (dist <= 25.0) damage = 10.0f;
                    // Далеко, але все одно збіса неприємно
                    else if (dist <= 35.0) damage = 4.0f;

                    if (damage > 0) {
                        // The damage source names this missile and its owner.
                        target.m_6469_(m_269291_().m_269036_(this, this.m_19749_()), damage);
                    }

                    // --- 2. ВІДШТОВХУВАННЯ ---
                    double intensity = 1.0 - (dist / effectRadius);

                    // The push grows with the horizontal offset as well as falling with distance;
                    // a target 10 blocks east gets intensity 0.8, pushX 10 × 0.8 × 0.35 = 2.8 and
                    // pushY 0.24.
                    double pushX = (target.m_20185_() - this.m_20185_()) * intensity * 0.35;
                    double pushY = intensity * 0.30;
                    double pushZ = (target.m_20189_() - this.m_20189_()) * intensity * 0.35;

                    // Додаємо імпульс відштовхування до поточного руху
                    target.m_5997_(pushX, pushY, pushZ);
                    // Flags the changed velocity so the knockback is sent out.
                    target.f_19864_ = true;

                    if (target instanceof Player) {
                        sl.m_7605_(target, (byte) 2); // Ефект отримання удару
                    }
                }
            }

            // === ВОГОНЬ (3 спроби в межах ±2 блоків) ===
            for (int i = 0; i < 3; i++) {
                // Each offset falls within two blocks of the blast in either direction.
                double rx = (this.f_19796_.m_188500_() - 0.5) * 4;
                double rz = (this.f_19796_.m_188500_() - 0.5) * 4;
                // Шукаємо висоту, щоб вогонь лежав на землі
                for (int yOff = 2; yOff >= -3; yOff--) {
                    // Scans down from 2 above to 3 below and sets fire at the first empty position
                    // whose block beneath passes the state test; if none passes, that attempt
                    // places nothing.
                    BlockPos firePos = new BlockPos((int) (this.m_20185_() + rx), (int) (this.m_20186_() + yOff), (int) (this.m_20189_() + rz));
                    if (m_9236_().m_46859_(firePos) && m_9236_().m_8055_(firePos.m_7495_()).m_60804_(m_9236_(), firePos.m_7495_())) {
                        m_9236_().m_46597_(firePos, Blocks.f_50083_.m_49966_());
                        break;
                    }
                }
            }
            m_146870_();
        }
    }

    /**
     * The target is written only when one exists; phase, peak height and flight ticks are always
     * written.
     */
    @Override protected void m_7380_(CompoundTag nbt) { if (targetDest != null) { nbt.m_128347_("tx", targetDest.f_82479_); nbt.m_128347_("ty", targetDest.f_82480_); nbt.m_128347_("tz", targetDest.f_82481_); } nbt.m_128405_("phase", f_19804_.m_135370_(PHASE)); nbt.m_128347_("ph", peakHeight); nbt.m_128405_("ft", flightTicks); }
    /**
     * The target is restored only if tx is present, so an untargeted save reloads into the drop
     * branch, and the restored flightTicks keeps a missile past tick 30 from climbing again.
     */
    @Override protected void m_7378_(CompoundTag nbt) { if (nbt.m_128441_("tx")) this.targetDest = new Vec3(nbt.m_128459_("tx"), nbt.m_128459_("ty"), nbt.m_128459_("tz")); f_19804_.m_135381_(PHASE, nbt.m_128451_("phase")); this.peakHeight = nbt.m_128459_("ph"); this.flightTicks = nbt.m_128451_("ft"); }
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    /**
     * A new firework rocket stack is returned on each call as the item this entity shows.
     */
    @Override public ItemStack m_7846_() { return new ItemStack(Items.f_41996_); }
}
