package com.example.ballisticmissile.events;

import com.example.ballisticmissile.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus, so the handler receives block placement events during play.
 */
@Mod.EventBusSubscriber(modid = "ballisticmissile", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        LevelAccessor level = event.getLevel();
        BlockPos placedPos = event.getPos();

        // Проверяем все соседние блоки на том же уровне (по сторонам и диагоналям)
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) continue; // Место, куда ставится блок, проверять не нужно

                BlockPos checkPos = placedPos.m_7918_(x, 0, z);
                // Если в радиусе 3x3 от места установки есть ПВО — запрещаем
                if (level.m_8055_(checkPos).m_60713_(BlockInit.ANTI_AIR_BLOCK.get())) {
                    // The first matching neighbour cancels the placement. The return then sends
                    // the message to the player only once.
                    event.setCanceled(true);

                    // Уведомляем игрока
                    if (event.getEntity() instanceof Player player) {
                        player.m_5661_(Component.m_237113_("§cЗанадто близько! Поставте блок далі від ППО."), true);
                    }
                    return;
                }
            }
        }
    }
}
