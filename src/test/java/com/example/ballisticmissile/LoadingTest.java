/*
 * Loads the mod once through ExampleHost and checks what loading leaves behind: the ids in each
 * registry and their order, the network channel, the renderer bound to each entity and block
 * entity type, the placement guard on the Forge event bus, and the creative tab's title, icon and
 * contents.
 */
package com.example.ballisticmissile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import com.example.ballisticmissile.client.AntiAirBlockEntityRenderer;
import com.example.ballisticmissile.client.HeavyMissileRenderer;
import com.example.ballisticmissile.client.InterceptorRenderer;
import com.example.ballisticmissile.client.MissileBlockEntityRenderer;
import com.example.ballisticmissile.client.MissileRenderer;
import com.example.ballisticmissile.client.renderer.HeavyMissileBlockEntityRenderer;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.CreativeTabInit;
import com.example.ballisticmissile.init.EntityInit;
import com.example.ballisticmissile.init.ItemInit;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() throws Exception {
        // Runs once for the class, before either test reads the host's maps.
        ExampleHost.load();
    }

    private static List<String> ids(String registry) {
        // Ids come back in the map's iteration order as namespace:path strings, so the list
        // comparisons below check registration order as well as membership.
        return ExampleHost.REGISTERED.get(registry).keySet().stream().map(ResourceLocation::toString).toList();
    }

    private static List<String> mod(String... paths) {
        // For example "launch_pad" becomes "ballisticmissile:launch_pad".
        return Stream.of(paths).map(p -> "ballisticmissile:" + p).toList();
    }

    @Test
    void loadingRegistersBlocksItemsEntitiesChannelAndRenderers() {
        assertEquals(mod("missile_block", "heavy_missile_block", "launch_pad", "anti_air_block"), ids("block"));
        // Each block has an item under the same path, listed after the remote control.
        assertEquals(mod("remote_control", "missile_block", "heavy_missile_block", "launch_pad", "anti_air_block"), ids("item"));
        assertEquals(mod("missile", "heavy_missile", "interceptor"), ids("entity_type"));
        assertEquals(mod("missile_be", "heavy_missile_be", "anti_air_block_entity"), ids("block_entity_type"));
        assertEquals(mod("ballistic_tab"), ids("creative_mode_tab"));
        // The channel is present only once ModMessages.register has created it.
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("ballisticmissile", "messages")));

        // Renderers are looked up by the registered type objects, so these must be the same
        // instances the host bound renderers to.
        assertInstanceOf(MissileRenderer.class, ExampleHost.ENTITY_RENDERERS.get(EntityInit.MISSILE.get()));
        assertInstanceOf(HeavyMissileRenderer.class, ExampleHost.ENTITY_RENDERERS.get(EntityInit.HEAVY_MISSILE.get()));
        assertInstanceOf(InterceptorRenderer.class, ExampleHost.ENTITY_RENDERERS.get(EntityInit.INTERCEPTOR.get()));
        assertInstanceOf(MissileBlockEntityRenderer.class, ExampleHost.BLOCK_ENTITY_RENDERERS.get(BlockInit.MISSILE_BE.get()));
        assertInstanceOf(HeavyMissileBlockEntityRenderer.class, ExampleHost.BLOCK_ENTITY_RENDERERS.get(BlockInit.HEAVY_MISSILE_BE.get()));
        assertInstanceOf(AntiAirBlockEntityRenderer.class, ExampleHost.BLOCK_ENTITY_RENDERERS.get(BlockInit.ANTI_AIR_BLOCK_ENTITY.get()));

        // ModEvents listens on the Forge bus: a block posted beside an anti-air block is cancelled.
        ServerLevel level = new ServerLevel();
        // (1, 64, 0) is one block east of the battery; post returns true only when a listener
        // cancels the event, which here carries no placing entity.
        level.m_46597_(new BlockPos(0, 64, 0), BlockInit.ANTI_AIR_BLOCK.get().m_49966_());
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, new BlockPos(1, 64, 0), null)));
    }

    @Test
    void creativeTabHasTitleIconAndFiveItemsInOrder() {
        CreativeModeTab tab = CreativeTabInit.BALLISTIC_TAB.get();
        assertEquals("Ballistic Missiles", tab.title().getString());
        assertSame(ItemInit.MISSILE_BLOCK_ITEM.get(), tab.icon().getItem());
        // The tab lists the launch pad before the remote control, unlike the item registry's order
        // checked above.
        assertEquals(List.of(ItemInit.MISSILE_BLOCK_ITEM.get(), ItemInit.HEAVY_MISSILE_BLOCK_ITEM.get(), ItemInit.LAUNCH_PAD_ITEM.get(),
                ItemInit.REMOTE_CONTROL.get(), ItemInit.ANTI_AIR_BLOCK_ITEM.get()), tab.items().stream().map(ItemStack::getItem).toList());
    }
}
