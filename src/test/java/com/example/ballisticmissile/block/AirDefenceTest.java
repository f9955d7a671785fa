/*
 * Exercises the anti-air battery and its interceptor in a test ServerLevel that records entities,
 * sounds and explosions. Before each test a player stands a battery on a stone floor; tests then
 * either tick the whole level and read those records, or use lockedBy to run one battery scan by
 * hand and see which missile gains the "aa_locked" tag.
 */
package com.example.ballisticmissile.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.ballisticmissile.Play;
import com.example.ballisticmissile.entity.HeavyMissileEntity;
import com.example.ballisticmissile.entity.InterceptorEntity;
import com.example.ballisticmissile.entity.MissileEntity;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.EntityInit;
import com.example.ballisticmissile.init.ItemInit;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AirDefenceTest {
    private static final BlockPos BATTERY = new BlockPos(0, 64, 0);
    /**
     * JUnit makes a new instance for each test, so each gets its own level and player.
     */
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load();
    }

    @BeforeEach
    void placeBatteryFacingNorth() {
        // A 9 x 9 stone floor at y 63 under the battery and the neighbours the last test builds
        // on.
        Play.floor(level, 0, 0, 4, 63);
        // The first test checks that this yaw yields a battery facing SOUTH.
        player.m_146922_(180);
        Play.hold(player, ItemInit.ANTI_AIR_BLOCK_ITEM);
        // Using the item on the stone below puts the battery on top of it, at BATTERY.
        Play.use(player, BATTERY.m_7495_());
    }

    private <T extends MissileEntity> T at(T missile, double x, double vy) {
        missile.m_6034_(x, 80, 0.5);
        missile.m_20334_(0, vy, 0);
        return missile;
    }

    private MissileEntity missile(double x, double vy) {
        return at(new MissileEntity(EntityInit.MISSILE.get(), level), x, vy);
    }

    private HeavyMissileEntity heavy(double x, double vy) {
        return at(new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level), x, vy);
    }

    private MissileEntity flyingFrom(double x) {
        MissileEntity missile = new MissileEntity(EntityInit.MISSILE.get(), level);
        missile.m_6034_(x, 64, 0.5);
        // The destination lies eight times as far along x, 84 for 10.5; adding the missile lets
        // level ticks move it.
        missile.setTargetDestination(new Vec3(x * 8, 64, 0.5));
        level.m_7967_(missile);
        return missile;
    }

    private InterceptorEntity interceptor() {
        return (InterceptorEntity) level.entities.stream().filter(InterceptorEntity.class::isInstance).findFirst().orElse(null);
    }

    private long launches() {
        // Launches are counted by the sound the first test shows a launch playing.
        return level.sounds.stream().filter(s -> s.event() == SoundEvents.f_11932_).count();
    }

    /** One scan of a new battery at game time 0: the candidate it newly locked, or null. */
    private Entity lockedBy(MissileEntity... candidates) {
        // Setting the state again gives a new block entity, so no cooldown or lock carries over
        // from an earlier call.
        level.m_46597_(BATTERY, level.m_8055_(BATTERY));
        level.entities.clear();
        // Taken before the scan, so a candidate tagged beforehand can never be reported as newly
        // locked.
        List<MissileEntity> free = List.of(candidates).stream().filter(c -> !c.m_19880_().contains("aa_locked")).toList();
        for (MissileEntity c : candidates) level.m_7967_(c);
        // level.tick is not called, so the clock stays at 0 and only the battery runs.
        AntiAirBlockEntity.tick(level, BATTERY, level.m_8055_(BATTERY), (AntiAirBlockEntity) level.getBlockEntity(BATTERY));
        return free.stream().filter(c -> c.m_19880_().contains("aa_locked")).findFirst().orElse(null);
    }

    @Test
    void batteryFacesAwayFromThePlayerAndFiresAtAMovingMissileOnMultiplesOfFive() {
        BlockState state = level.m_8055_(BATTERY);
        assertEquals(Direction.SOUTH, state.m_61143_(AntiAirBlock.FACING));
        // The shape runs from -1 to 2 in x and z: the 3 x 3 footprint, one block high.
        assertEquals(new VoxelShape(-1, 0, -1, 2, 1, 2), state.m_60734_().m_5940_(state, level, BATTERY, null));
        level.tick();
        level.tick();
        // Added with the clock at 2; ticks 3 to 9 pass without a launch and the next tick fires.
        MissileEntity missile = flyingFrom(10.5);
        for (int time = 3; time < 10; time++) {
            level.tick();
            assertNull(interceptor());
        }
        level.tick();
        InterceptorEntity interceptor = interceptor();
        // The interceptor starts one block above the battery's centre and flies up and toward +z,
        // the facing, whatever the missile's x.
        assertEquals(0.5, interceptor.m_20185_());
        assertEquals(65.0, interceptor.m_20186_());
        assertEquals(0.5, interceptor.m_20189_());
        assertEquals(0.0, interceptor.m_20184_().f_82479_, 1e-9);
        assertEquals(0.85, interceptor.m_20184_().f_82480_, 1e-9);
        assertEquals(0.85, interceptor.m_20184_().f_82481_, 1e-9);
        assertTrue(missile.m_19880_().contains("aa_locked"));
        Level.Sound sound = level.sounds.get(0);
        assertEquals(SoundEvents.f_11932_, sound.event());
        assertEquals(1.5F, sound.volume());
        assertEquals(1.0F, sound.pitch());
    }

    @Test
    void batteryScansNothingForFortyTicksAfterALaunch() {
        flyingFrom(10.5);
        for (int time = 1; time <= 5; time++) level.tick();
        // Launch at tick 5; the second missile, added right after, gets nothing through tick 49
        // and is fired at on tick 50.
        assertEquals(1, launches());
        flyingFrom(-10.5);
        for (int time = 6; time < 50; time++) level.tick();
        assertEquals(1, launches());
        level.tick();
        assertEquals(2, launches());
    }

    @Test
    void batteryLocksTheNearestEligibleMissileAndSkipsLockedStoppedAndClimbingHeavyOnes() {
        MissileEntity near = missile(30, 0.5), far = missile(60, 0.5);
        assertSame(near, lockedBy(near, far));
        MissileEntity locked = missile(10, 0.5), other = missile(50, 0.5);
        locked.m_20049_("aa_locked");
        // A tagged missile is passed over even though it is nearer.
        assertSame(other, lockedBy(locked, other));
        MissileEntity slow = missile(10, 0.2), moving = missile(70, 0.3);
        // Rising at 0.2 a tick is not enough, while 0.3 is, even from farther off; at 0 nothing is
        // locked.
        assertSame(moving, lockedBy(slow, moving));
        assertNull(lockedBy(missile(10, 0)));
        HeavyMissileEntity climbing = heavy(10, 1), diving = heavy(200, -1);
        // A climbing heavy missile is skipped and a diving one 200 blocks out is taken.
        assertSame(diving, lockedBy(climbing, diving));
        HeavyMissileEntity nearDiving = heavy(20, 0);
        // A heavy missile with no vertical speed is eligible, unlike the plain one above, and wins
        // by being nearer.
        assertSame(nearDiving, lockedBy(missile(30, 0.5), nearDiving));
    }

    @Test
    void interceptorReachesTheMissileDestroysItAndExplodes() {
        MissileEntity missile = flyingFrom(10.5);
        for (int time = 1; time <= 5; time++) level.tick();
        InterceptorEntity interceptor = interceptor();
        // The 300-tick bound ends the loop on a miss, leaving the assertions below to fail.
        for (int t = 0; t < 300 && interceptor.m_6084_(); t++) level.tick();
        assertFalse(interceptor.m_6084_());
        assertFalse(missile.m_6084_());
        assertEquals(1, level.explosions.size());
        Level.Explosion blast = level.explosions.get(0);
        assertSame(interceptor, blast.source());
        assertEquals(2.0F, blast.power());
        assertFalse(blast.fire());
        assertEquals(Level.ExplosionInteraction.NONE, blast.interaction());
    }

    @Test
    void interceptorBoostsThreeTicksThenSelfDestructsWhenItsTargetIsGone() {
        InterceptorEntity interceptor = new InterceptorEntity(EntityInit.INTERCEPTOR.get(), level);
        interceptor.m_6034_(0.5, 70, 0.5);
        interceptor.m_20334_(0, 0.85, 0.85);
        MissileEntity gone = missile(10, 0.5);
        // The target is killed before the interceptor enters the level, so it never has a live
        // target.
        interceptor.setTarget(gone);
        gone.m_146870_();
        level.m_7967_(interceptor);
        for (int t = 0; t < 3; t++) level.tick();
        // Each of the three ticks multiplies vertical speed by 1.05: 0.85 x 1.157625 is about
        // 0.984.
        assertEquals(0.85 * Math.pow(1.05, 3), interceptor.m_20184_().f_82480_, 1e-9);
        assertTrue(level.explosions.isEmpty());
        // On the fourth tick, with its target gone, it explodes at power 2 and leaves the level.
        level.tick();
        assertEquals(2.0F, level.explosions.get(0).power());
        assertEquals(Level.ExplosionInteraction.NONE, level.explosions.get(0).interaction());
        assertFalse(level.entities.contains(interceptor));
    }

    @Test
    void noBlockIsPlacedBesideTheBatteryButTwoAwayOrOneHigherItIs() {
        Play.hold(player, ItemInit.LAUNCH_PAD_ITEM);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) continue;
                // Cleared before each try so the check below sees a message from this try alone.
                player.lastMessage = null;
                // Using the pad on (x, 63, z) aims at (x, 64, z), one of the battery's eight
                // neighbours; placement fails and that spot stays air.
                assertEquals(InteractionResult.FAIL, Play.use(player, new BlockPos(x, 63, z)));
                assertTrue(level.m_46859_(new BlockPos(x, 64, z)));
                assertEquals("\u00a7cЗанадто близько! Поставте блок далі від ППО.", player.lastMessage.getString());
            }
        }
        player.lastMessage = null;
        // (2, 64, 0) is two blocks away and (1, 65, 0) is one block higher, and both placements go
        // through without a warning.
        assertEquals(InteractionResult.SUCCESS, Play.use(player, new BlockPos(2, 63, 0)));
        assertEquals(InteractionResult.SUCCESS, Play.use(player, new BlockPos(1, 64, 0)));
        assertTrue(level.m_8055_(new BlockPos(2, 64, 0)).m_60713_(BlockInit.LAUNCH_PAD.get()));
        assertTrue(level.m_8055_(new BlockPos(1, 65, 0)).m_60713_(BlockInit.LAUNCH_PAD.get()));
        assertNull(player.lastMessage);
    }
}
