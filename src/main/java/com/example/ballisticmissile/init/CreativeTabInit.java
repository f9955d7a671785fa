/*
 * Registers one creative tab that shows this mod's items. Its icon and contents are suppliers that
 * read ItemInit's RegistryObjects, so they only resolve after item registration has run.
 */
package com.example.ballisticmissile.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

// 创造模式物品栏
public class CreativeTabInit {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "ballisticmissile");

    /**
     * The icon supplier reads MISSILE_BLOCK_ITEM lazily, so building the tab does not require the
     * item to exist yet, only the later icon lookup does.
     */
    public static final RegistryObject<CreativeModeTab> BALLISTIC_TAB = CREATIVE_MODE_TABS.register("ballistic_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.ballistic_tab"))
            .m_257737_(() -> new ItemStack(ItemInit.MISSILE_BLOCK_ITEM.get()))
            .m_257501_((pParameters, pOutput) -> {
                // Items appear in the tab in this call order, so reordering these lines reorders
                // the tab.
                pOutput.m_246326_(ItemInit.MISSILE_BLOCK_ITEM.get());
                pOutput.m_246326_(ItemInit.HEAVY_MISSILE_BLOCK_ITEM.get());
                pOutput.m_246326_(ItemInit.LAUNCH_PAD_ITEM.get());
                pOutput.m_246326_(ItemInit.REMOTE_CONTROL.get());
                pOutput.m_246326_(ItemInit.ANTI_AIR_BLOCK_ITEM.get());
            }).m_257652_());
}
