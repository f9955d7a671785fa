/*
 * Runs missiles through a ServerLevel tick by tick and checks their climb, attack phase, blast,
 * armour and saved state against fixed numbers. launchAt lays a floor and fires a missile with
 * Play.launch. livingAt sets LivingEntity targets at given distances along x. flyUntilGone ticks
 * until the missile no longer passes m_6084_. phase reads the flight phase back from the tag the
 * missile writes: the tests expect 0 while climbing and 1 once attacking. Under JUnit's default
 * per-method lifecycle each test gets a fresh level field, while ExampleHost.load runs once for
 * the class; the apex test builds its own ServerLevel per distance.
 */
package com.example.ballisticmissile.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ballisticmissile.Play;
import com.example.ballisticmissile.init.EntityInit;
import com.example.ballisticmissile.init.ItemInit;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightTest {
    /**
     * The assertions read what this level records: its entities, explosions and sounds lists.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() throws Exception {
        // ExampleHost.load returns at once after its first call, so RemoteControlTest calling it
        // as well loads the mod only once.
        ExampleHost.load();
    }

    /**
     * The phase is read as the int "phase" from a tag that m_7380_ fills, the same key the save
     * test overwrites before loading.
     */
    private static int phase(MissileEntity missile) {
        CompoundTag tag = new CompoundTag();
        missile.m_7380_(tag);
        return tag.m_128451_("phase");
    }

    /** Launched from (0, 64, 0) at the block (x, 63, 0), over a floor that reaches past both. */
    private MissileEntity launchAt(RegistryObject<Item> missileBlock, int x) {
        Play.floor(level, x / 2, 0, x / 2 + 30, 63);
        // For x = 60 the target block is (60, 63, 0), so targetDest becomes (60.5, 64, 0.5), one
        // above the block's centre, as RemoteControlTest checks for (40, 63, 2).
        return (MissileEntity) Play.launch(new Player(level), missileBlock, new BlockPos(x, 63, 0));
    }

    private void flyUntilGone(MissileEntity missile) {
        // The 600-tick cap keeps a missile that never ends from looping forever; reaching it
        // leaves m_6084_ true and fails the assert below.
        for (int t = 0; t < 600 && missile.m_6084_(); t++) level.tick();
        assertFalse(missile.m_6084_());
        // The missile must leave no entity behind in the level once it is gone.
        assertTrue(level.entities.isEmpty());
    }

    /**
     * Power is compared as an exact float, so 8.0F and 16.0F must match with no tolerance.
     */
    private static void assertBlast(Level.Explosion blast, float power, boolean fire, Level.ExplosionInteraction interaction) {
        assertEquals(power, blast.power());
        assertEquals(fire, blast.fire());
        assertEquals(interaction, blast.interaction());
    }

    /**
     * Each target stands distances[i] blocks east of (0.5, 64, 0.5), where the blast tests put the
     * missile, and the array keeps the order of distances so that damage[i] lines up with it.
     */
    private LivingEntity[] livingAt(double... distances) {
        LivingEntity[] living = new LivingEntity[distances.length];
        for (int i = 0; i < distances.length; i++) {
            living[i] = new LivingEntity(level);
            living[i].m_6034_(0.5 + distances[i], 64, 0.5);
            level.m_7967_(living[i]);
        }
        return living;
    }

    /**
     * Every entry but the last must have lost damage[i] from 20 health and moved up and east; for
     * instance 20 − 18 = 2 at 10 blocks. A damage of 0 checks an entity pushed without harm.
     * damage has one entry fewer than living because the last entity is the one beyond reach.
     */
    private static void assertHitAndPushed(LivingEntity[] living, float... damage) {
        for (int i = 0; i < living.length - 1; i++) {
            assertEquals(20 - damage[i], living[i].getHealth(), 1e-3);
            assertTrue(living[i].m_20184_().f_82479_ > 0 && living[i].m_20184_().f_82480_ > 0);
        }
        LivingEntity beyond = living[living.length - 1];
        assertEquals(20, beyond.getHealth());
        // assertSame needs the very Vec3.ZERO instance, so any motion set on it fails, even a zero
        // vector made anew.
        assertSame(Vec3.ZERO, beyond.m_20184_());
    }

    @Test
    void missileClimbsThenArcsIntoAttackAndExplodesAtTheTarget() {
        MissileEntity missile = launchAt(ItemInit.MISSILE_BLOCK_ITEM, 60);
        Vec3 target = missile.targetDest;
        // The first 29 ticks are the straight climb: x and z hold 0.5 and y rises on every tick.
        for (int t = 1; t <= 29; t++) {
            double y = missile.m_20186_();
            level.tick();
            assertEquals(0.5, missile.m_20185_());
            assertEquals(0.5, missile.m_20189_());
            assertTrue(missile.m_20186_() > y);
        }
        for (int t = 0; t < 400 && missile.m_6084_(); t++) {
            // The expected phase is worked out before the tick: 1 if the missile is already
            // attacking or within 15 blocks horizontally of the target. So the switch to 1 must
            // come on the tick after it gets that close, and it must never turn back to 0. The
            // missile starts 60 blocks away.
            boolean attack = phase(missile) == 1 || Math.hypot(missile.m_20185_() - target.f_82479_, missile.m_20189_() - target.f_82481_) <= 15;
            level.tick();
            assertEquals(attack ? 1 : 0, phase(missile));
        }
        flyUntilGone(missile);
        Level.Explosion blast = level.explosions.get(0);
        assertBlast(blast, 8.0F, true, Level.ExplosionInteraction.TNT);
        // Only horizontal distance is checked, allowing the blast up to 5 blocks off the target.
        assertTrue(Math.hypot(blast.x() - target.f_82479_, blast.z() - target.f_82481_) < 5);
        // Exactly three sounds of this event must have played over the launch and flight together.
        assertEquals(3, level.sounds.stream().filter(s -> s.event() == SoundEvents.f_11913_).count());
    }

    @Test
    void missileBlastDamagesByDistancePushesAndLightsFiresOnSolidGround() {
        // The missile is placed by hand rather than launched, and explode is called directly with
        // no ticking.
        Play.floor(level, 0, 0, 4, 63);
        MissileEntity missile = new MissileEntity(EntityInit.MISSILE.get(), level);
        missile.m_6034_(0.5, 64, 0.5);
        level.m_7967_(missile);
        LivingEntity[] living = livingAt(3, 10, 20, 30, 40, 60);
        missile.explode();
        // Damage falls with distance: 160 at 3 blocks, 18 at 10, 10 at 20, 4 at 30, none at 40
        // though still pushed, and nothing at all at 60.
        assertHitAndPushed(living, 160, 18, 10, 4, 0);
        int fires = 0;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Counts Blocks.f_50083_ blocks in the 7 by 7 square at y 64, the layer just above
                // the floor around the blast.
                if (level.m_8055_(new BlockPos(x, 64, z)).m_60713_(Blocks.f_50083_)) fires++;
            }
        }
        // Any count from 1 to 3 passes, so the test fixes a range rather than exact positions.
        assertTrue(fires >= 1 && fires <= 3);
        assertFalse(missile.m_6084_());
    }

    @Test
    void saveAndLoadKeepTargetPhasePeakAndFlightTimeAndWithoutTxTheMissileFallsAfterItsClimb() {
        MissileEntity saved = new MissileEntity(EntityInit.MISSILE.get(), level);
        saved.setTargetDestination(new Vec3(100, 70, 0));
        saved.flightTicks = 40;
        CompoundTag tag = new CompoundTag();
        saved.m_7380_(tag);
        // The phase is set to 1 in the saved tag itself, since the saved missile was never ticked
        // into attack; loading must carry it over.
        tag.m_128405_("phase", 1);
        MissileEntity loaded = new MissileEntity(EntityInit.MISSILE.get(), level);
        loaded.m_7378_(tag);
        assertEquals(100.0, loaded.targetDest.f_82479_);
        assertEquals(70.0, loaded.targetDest.f_82480_);
        assertEquals(65.0, loaded.peakHeight);
        assertEquals(1, phase(loaded));
        loaded.m_6034_(0.5, 100, 0.5);
        // One tick from x motion 1 at y 100 must keep the x motion positive, so a loaded missile
        // in phase 1 keeps heading east toward its target at x 100.
        loaded.m_20334_(1, 0, 0);
        level.m_7967_(loaded);
        level.tick();
        assertTrue(loaded.m_20184_().f_82479_ > 0);
        loaded.m_146870_();

        MissileEntity lost = new MissileEntity(EntityInit.MISSILE.get(), level);
        // A tag with no tx key leaves targetDest null.
        lost.m_7378_(new CompoundTag());
        assertNull(lost.targetDest);
        lost.m_6034_(0.5, 100, 0.5);
        level.m_7967_(lost);
        for (int t = 0; t < 49; t++) level.tick();
        // After 49 ticks with no target, vertical motion must be exactly −0.2 while x stays 0.5, a
        // straight fall once the climb ends.
        assertEquals(-0.2, lost.m_20184_().f_82480_, 1e-9);
        assertEquals(0.5, lost.m_20185_());
    }

    @Test
    void heavyMissileClimbsHomesAndExplodesAtTheTarget() {
        MissileEntity heavy = launchAt(ItemInit.HEAVY_MISSILE_BLOCK_ITEM, 50);
        flyUntilGone(heavy);
        Level.Explosion blast = level.explosions.get(0);
        assertBlast(blast, 16.0F, true, Level.ExplosionInteraction.TNT);
        // The heavy blast is checked against the target block's centre (50.5, 0.5) with an 8-block
        // horizontal tolerance, looser than the 5 for the standard missile.
        assertTrue(Math.hypot(blast.x() - 50.5, blast.z() - 0.5) < 8);
    }

    @Test
    void heavyMissileWithoutDestinationIsDiscardedAtOnce() {
        HeavyMissileEntity heavy = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level);
        heavy.m_6034_(0.5, 100, 0.5);
        level.m_7967_(heavy);
        // One tick with no destination set must remove the heavy missile without any explosion.
        level.tick();
        assertTrue(level.entities.isEmpty());
        assertTrue(level.explosions.isEmpty());
    }

    @Test
    void heavyMissileClimbsToAnApexClampedBetween120And400AboveTheStart() {
        for (int distance : new int[]{50, 200, 500}) {
            ServerLevel sky = new ServerLevel();
            HeavyMissileEntity heavy = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), sky);
            heavy.m_6034_(0.5, 64, 0.5);
            heavy.setTargetDestination(new Vec3(0.5 + distance, 64, 0.5));
            sky.m_7967_(heavy);
            // The apex is 64 plus 1.3 times the distance, clamped to 120..400. Distance 50 gives
            // 65, raised to 120, so the apex is 184. Distance 200 gives 260, apex 324. Distance
            // 500 gives 650, cut to 400, apex 464.
            double apex = 64 + Math.min(400, Math.max(120, 1.3 * distance));
            for (int t = 1; phase(heavy) == 0; t++) {
                // Fails the test if phase 1 is not reached within 200 ticks.
                assertTrue(t < 200);
                double y = heavy.m_20186_();
                sky.tick();
                // Vertical speed grows by 0.2 a tick up to a cap of 4.5, which applies from tick
                // 23, where 0.2 × 23 = 4.6.
                assertEquals(Math.min(4.5, 0.2 * t), heavy.m_20184_().f_82480_, 1e-9);
                // The phase must turn 1 on the tick that starts at or above the apex, and stay 0
                // on every tick before it.
                assertEquals(y >= apex ? 1 : 0, phase(heavy));
            }
        }
    }

    @Test
    void heavyMissileDivesStraightAtSpeedSevenWithinThreeBlocksOfTheTarget() {
        HeavyMissileEntity heavy = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level);
        CompoundTag tag = new CompoundTag();
        // The target is set straight through tx, ty and tz, so the missile at y 66 starts 2 blocks
        // above it, inside the three-block range.
        tag.m_128347_("tx", 0.5);
        tag.m_128347_("ty", 64);
        tag.m_128347_("tz", 0.5);
        tag.m_128405_("phase", 1);
        heavy.m_7378_(tag);
        heavy.m_6034_(0.5, 66, 0.5);
        // This starting motion has length √4.45 ≈ 2.11.
        heavy.m_20334_(0.6, -2, 0.3);
        level.m_7967_(heavy);
        level.tick();
        Vec3 motion = heavy.m_20184_();
        // After one tick the speed is 7 and the direction matches the old motion: x/y stays 0.6/−2
        // = −0.3 and z/−y stays 0.3/2 = 0.15. So the motion was scaled by about 7/2.11 ≈ 3.32
        // rather than turned toward the target below.
        assertEquals(7.0, Math.sqrt(motion.m_82556_()), 1e-9);
        assertEquals(-0.3, motion.f_82479_ / motion.f_82480_, 1e-9);
        assertEquals(0.15, motion.f_82481_ / -motion.f_82480_, 1e-9);
    }

    @Test
    void heavyMissileBlastDamagesByDistanceAndPushes() {
        HeavyMissileEntity heavy = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level);
        heavy.m_6034_(0.5, 64, 0.5);
        level.m_7967_(heavy);
        LivingEntity[] living = livingAt(5, 20, 40, 55, 70, 80);
        heavy.explode();
        // Heavy damage by distance: 320 at 5 blocks, 40 at 20, 15 at 40, 6 at 55, none at 70
        // though pushed, and nothing at all at 80.
        assertHitAndPushed(living, 320, 40, 15, 6, 0);
        assertFalse(heavy.m_6084_());
    }

    @Test
    void heavyArmorTakesOneHitThenBurstsAndACreativeHitSkipsIt() {
        HeavyMissileEntity heavy = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level);
        heavy.m_6034_(0.5, 100, 0.5);
        level.m_7967_(heavy);
        Player creative = new Player(level), player = new Player(level);
        creative.creative = true;
        // A hit from a creative player returns false and plays no sound, so the armour stays whole
        // for the hits below.
        assertFalse(heavy.m_6469_(new DamageSource(creative, creative), 5));
        assertTrue(level.sounds.isEmpty());

        // The first normal hit returns true and plays the f_11669_ sound, but it neither explodes
        // nor ends the missile.
        assertTrue(heavy.m_6469_(new DamageSource(player, player), 1));
        assertEquals(SoundEvents.f_11669_, level.sounds.get(0).event());
        assertTrue(level.explosions.isEmpty());
        assertTrue(heavy.m_6084_());

        // The second hit, again of 1, bursts the missile: a power-6 blast with no fire and
        // interaction NONE, and the missile ends.
        assertTrue(heavy.m_6469_(new DamageSource(player, player), 1));
        assertBlast(level.explosions.get(0), 6.0F, false, Level.ExplosionInteraction.NONE);
        assertFalse(heavy.m_6084_());
    }
}
