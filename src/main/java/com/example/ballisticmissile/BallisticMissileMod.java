/*
 * Sets up the mod at load time: the constructor registers the network messages, attaches each
 * deferred registry of items, entity types, creative tabs, blocks and block entities to the mod
 * event bus, and subscribes the mod instance to the Forge event bus. The nested ClientModEvents
 * class runs only on the client and binds a renderer to each missile, interceptor and block entity
 * type. It also registers the model layers those renderers draw with.
 */
package com.example.ballisticmissile;

import com.example.ballisticmissile.client.AntiAirBlockEntityRenderer;
import com.example.ballisticmissile.client.AntiAirModel;
import com.example.ballisticmissile.client.HeavyMissileModel;
import com.example.ballisticmissile.client.HeavyMissileRenderer;
import com.example.ballisticmissile.client.InterceptorModel;
import com.example.ballisticmissile.client.InterceptorRenderer;
import com.example.ballisticmissile.client.MissileBlockEntityRenderer;
import com.example.ballisticmissile.client.MissileModel;
import com.example.ballisticmissile.client.MissileRenderer;
import com.example.ballisticmissile.client.renderer.HeavyMissileBlockEntityRenderer;
import com.example.ballisticmissile.init.BlockInit;
import com.example.ballisticmissile.init.CreativeTabInit;
import com.example.ballisticmissile.init.EntityInit;
import com.example.ballisticmissile.init.ItemInit;
import com.example.ballisticmissile.networking.ModMessages;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ballisticmissile")
public class BallisticMissileMod {
    public static final String MODID = "ballisticmissile";

    public BallisticMissileMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModMessages.register();

        // The deferred registers are attached here, during construction, so their entries exist
        // when the mod bus fires its registry events; the .get() calls in ClientModEvents rely on
        // those entries being registered by then.
        ItemInit.ITEMS.register(modEventBus);
        EntityInit.ENTITY_TYPES.register(modEventBus);
        CreativeTabInit.CREATIVE_MODE_TABS.register(modEventBus);
        BlockInit.BLOCKS.register(modEventBus);
        BlockInit.BLOCK_ENTITIES.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Listens on the mod bus and only in the client distribution, so a dedicated server does not
     * load the renderer and model classes named below.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(EntityInit.MISSILE.get(), MissileRenderer::new);
            event.registerEntityRenderer(EntityInit.HEAVY_MISSILE.get(), HeavyMissileRenderer::new);
            event.registerBlockEntityRenderer(BlockInit.HEAVY_MISSILE_BE.get(), HeavyMissileBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockInit.MISSILE_BE.get(), MissileBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockInit.ANTI_AIR_BLOCK_ENTITY.get(), AntiAirBlockEntityRenderer::new);
            event.registerEntityRenderer(EntityInit.INTERCEPTOR.get(), InterceptorRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each LAYER_LOCATION registered here is the key its model's layer is stored under, so
            // a new model added without an entry here has no layer definition to build from.
            event.registerLayerDefinition(MissileModel.LAYER_LOCATION, MissileModel::createBodyLayer);
            event.registerLayerDefinition(HeavyMissileModel.LAYER_LOCATION, HeavyMissileModel::createBodyLayer);
            event.registerLayerDefinition(AntiAirModel.LAYER_LOCATION, AntiAirModel::createBodyLayer);
            event.registerLayerDefinition(InterceptorModel.LAYER_LOCATION, InterceptorModel::createBodyLayer);
        }
    }
}
