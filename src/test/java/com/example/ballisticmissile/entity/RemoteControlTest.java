/*
 * Checks the remote-control item and the missile blocks through Play helpers acting as a Player in
 * a ServerLevel. aimAt sneaks and uses the remote on a block to store a target in the remote's
 * tag, then stops sneaking. A later plain use on a missile block then launches at that target.
 * Before each test a floor is laid under PAD, and a block used on PAD lands at ON_PAD, where the
 * missile blocks sit. The tests read the level's entities and sounds and the remote's tag to see
 * what each use did.
 */
package com.example.ballisticmissile.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ballisticmissile.Play;
import com.example.ballisticmissile.block.HeavyMissileBlockEntity;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.EntityInit;
import com.example.ballisticmissile.init.ItemInit;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoteControlTest {
    /**
     * PAD is the floor block at the origin and ON_PAD the space just above it where a placed block
     * lands. TARGET is a block 40 east and 2 along +z.
     */
    private static final BlockPos PAD = new BlockPos(0, 63, 0), ON_PAD = new BlockPos(0, 64, 0), TARGET = new BlockPos(40, 63, 2);
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load();
    }

    @BeforeEach
    void floor() {
        Play.floor(level, 0, 0, 3, 63);
    }

    private ItemStack aimAt(Player who, BlockPos pos) {
        ItemStack remote = Play.hold(who, ItemInit.REMOTE_CONTROL);
        who.sneaking = true;
        // Sneaking while using stores the target; the flag is cleared afterwards so that the next
        // plain use launches instead of aiming again.
        assertEquals(InteractionResult.SUCCESS, Play.use(who, pos));
        who.sneaking = false;
        return remote;
    }

    @Test
    void sneakUseStoresTargetAboveTheBlockAndANewOneOverwritesIt() {
        ItemStack remote = aimAt(player, new BlockPos(10, 64, -3));
        CompoundTag tag = remote.m_41783_();
        // The stored target is the block position plus (0.5, 1, 0.5), so block (10, 64, −3) gives
        // (10.5, 65, −2.5).
        assertEquals(10.5, tag.m_128459_("targetX"));
        assertEquals(65.0, tag.m_128459_("targetY"));
        assertEquals(-2.5, tag.m_128459_("targetZ"));
        assertTrue(tag.m_128471_("hasTarget"));
        // On this server-level player the remote sends no message.
        assertNull(player.lastMessage);

        player.sneaking = true;
        Play.use(player, new BlockPos(-4, 70, 8));
        // tag was fetched before the second use, so the remote must rewrite that same tag in place
        // with the new target.
        assertEquals(-3.5, tag.m_128459_("targetX"));
        assertEquals(71.0, tag.m_128459_("targetY"));
        assertEquals(8.5, tag.m_128459_("targetZ"));
    }

    @Test
    void clientShowsTargetLockedOnTheActionBar() {
        // Unlike the server case, the player in this Level(true) must get the action-bar text,
        // wrapped in § colour codes.
        Player client = new Player(new Level(true));
        ItemStack remote = aimAt(client, new BlockPos(10, 64, -3));
        assertEquals("\u00a7aTarget locked!\u00a7r", client.lastMessage.getString());
        assertEquals(10.5, remote.m_41783_().m_128459_("targetX"));
    }

    @Test
    void remoteLaunchesMissileFromItsBlockAtTheTarget() {
        MissileEntity missile = (MissileEntity) Play.launch(player, ItemInit.MISSILE_BLOCK_ITEM, TARGET);
        assertSame(EntityInit.MISSILE.get(), missile.getType());
        assertEquals(1, level.entities.size());
        assertEquals(0.5, missile.m_20185_());
        // The missile spawns at the centre of ON_PAD, (0.5, 64, 0.5). Its targetDest is TARGET
        // plus (0.5, 1, 0.5), which is (40.5, 64, 2.5).
        assertEquals(64.0, missile.m_20186_());
        assertEquals(0.5, missile.m_20189_());
        assertEquals(40.5, missile.targetDest.f_82479_);
        assertEquals(64.0, missile.targetDest.f_82480_);
        assertEquals(2.5, missile.targetDest.f_82481_);
        // m_46859_ must hold at ON_PAD after launch, and one launch sound plays at volume 1 and
        // pitch 0.5.
        assertTrue(level.m_46859_(ON_PAD));
        var sound = level.sounds.get(0);
        assertEquals(SoundEvents.f_11932_, sound.event());
        assertEquals(1.0F, sound.volume());
        assertEquals(0.5F, sound.pitch());
        // The remote keeps its target after launching.
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41783_().m_128471_("hasTarget"));
    }

    @Test
    void heavyMissileBlockLaunchesHeavyMissile() {
        HeavyMissileEntity heavy = assertInstanceOf(HeavyMissileEntity.class, Play.launch(player, ItemInit.HEAVY_MISSILE_BLOCK_ITEM, TARGET));
        assertSame(EntityInit.HEAVY_MISSILE.get(), heavy.getType());
        assertEquals(40.5, heavy.targetDest.f_82479_);
        assertTrue(level.m_46859_(ON_PAD));
        // The heavy launch also plays exactly one sound.
        assertEquals(1, level.sounds.size());
    }

    @Test
    void nothingLaunchesWithoutTargetOrFromAnotherBlock() {
        Play.hold(player, ItemInit.MISSILE_BLOCK_ITEM);
        // Using the missile block on PAD places it at ON_PAD.
        Play.use(player, PAD);
        Play.hold(player, ItemInit.REMOTE_CONTROL);
        // Using the remote with no target still returns SUCCESS but leaves the missile block in
        // place.
        assertEquals(InteractionResult.SUCCESS, Play.use(player, ON_PAD));
        assertTrue(level.m_8055_(ON_PAD).m_60713_(BlockInit.MISSILE_BLOCK.get()));

        aimAt(player, TARGET);
        // With a target set, using the remote on PAD, a floor block, returns SUCCESS yet spawns
        // nothing and plays no sound.
        assertEquals(InteractionResult.SUCCESS, Play.use(player, PAD));
        assertTrue(level.entities.isEmpty());
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void useWithoutPlayerPassesAndUseInTheAirHandsBackTheStack() {
        ItemStack remote = aimAt(player, TARGET);
        Play.hold(player, ItemInit.MISSILE_BLOCK_ITEM);
        Play.use(player, PAD);
        player.setItemInHand(InteractionHand.MAIN_HAND, remote);
        // A use context with a null player passes and launches nothing, even with the missile
        // block at ON_PAD and a target stored.
        assertEquals(InteractionResult.PASS, remote.getItem().m_6225_(new UseOnContext(level, null, remote, ON_PAD)));
        // Using the remote in the air hands back the very same stack, with its target intact.
        assertSame(remote, remote.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND).object());
        assertTrue(level.m_8055_(ON_PAD).m_60713_(BlockInit.MISSILE_BLOCK.get()));
        assertTrue(level.entities.isEmpty());
        assertEquals(40.5, remote.m_41783_().m_128459_("targetX"));
    }

    @Test
    void launchPadCoversThreeByThreeAndMissileBlocksGetTheirBlockEntities() {
        Play.hold(player, ItemInit.LAUNCH_PAD_ITEM);
        Play.use(player, PAD);
        BlockState pad = level.m_8055_(ON_PAD);
        assertTrue(pad.m_60713_(BlockInit.LAUNCH_PAD.get()));
        // The pad's shape runs from −1 to 2 in x and z and from 0 to 1 in y, covering ON_PAD and
        // one block around it on each side.
        assertEquals(new VoxelShape(-1, 0, -1, 2, 1, 2), pad.m_60734_().m_5940_(pad, level, ON_PAD, null));

        Play.hold(player, ItemInit.MISSILE_BLOCK_ITEM);
        // Using the pad itself stacks the missile block one above ON_PAD.
        Play.use(player, ON_PAD);
        BlockPos missile = ON_PAD.m_7918_(0, 1, 0), heavy = ON_PAD.m_7918_(3, 0, 0);
        assertInstanceOf(MissileBlockEntity.class, level.getBlockEntity(missile));
        Play.hold(player, ItemInit.HEAVY_MISSILE_BLOCK_ITEM);
        // The heavy block goes on the floor 3 blocks east, landing at ON_PAD plus (3, 0, 0).
        Play.use(player, PAD.m_7918_(3, 0, 0));
        assertInstanceOf(HeavyMissileBlockEntity.class, level.getBlockEntity(heavy));
        for (BlockPos pos : new BlockPos[]{missile, heavy}) {
            BlockState state = level.m_8055_(pos);
            // Both missile blocks render as ENTITYBLOCK_ANIMATED, which leaves their look to block
            // entity renderers.
            assertEquals(RenderShape.ENTITYBLOCK_ANIMATED, state.m_60734_().m_7514_(state));
        }
    }
}
