/*
 * Registers the three projectile entity types: missile, heavy missile and interceptor. Each is a
 * MISC-category builder whose factory is the entity's constructor reference. RemoteControlItem
 * spawns the missile and heavy missile types through these RegistryObjects.
 */
package com.example.ballisticmissile.init;

import com.example.ballisticmissile.entity.HeavyMissileEntity;
import com.example.ballisticmissile.entity.InterceptorEntity;
import com.example.ballisticmissile.entity.MissileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The string passed to each builder's final m_20712_ call matches that entry's registry name.
 */
public class EntityInit {
    /**
     * Must be attached to the mod event bus like the other registers, or EntityInit.MISSILE.get()
     * in RemoteControlItem has nothing to return.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ballisticmissile");

    /**
     * This builder chain calls m_20702_ and m_20717_, which the heavy missile chain does not;
     * changing one type's chain leaves the others as they are.
     */
    public static final RegistryObject<EntityType<MissileEntity>> MISSILE = ENTITY_TYPES.register("missile",
        () -> EntityType.Builder.<MissileEntity>m_20704_(MissileEntity::new, MobCategory.MISC).m_20699_(0.5F, 1.0F).m_20702_(4).m_20717_(10).m_20712_("missile"));

    /**
     * The two floats passed to m_20699_ are larger here than in the other two types, and only
     * m_20712_ follows them.
     */
    public static final RegistryObject<EntityType<HeavyMissileEntity>> HEAVY_MISSILE = ENTITY_TYPES.register("heavy_missile",
        () -> EntityType.Builder.<HeavyMissileEntity>m_20704_(HeavyMissileEntity::new, MobCategory.MISC).m_20699_(1.2F, 3.5F).m_20712_("heavy_missile"));

    // 拦截弹实体
    public static final RegistryObject<EntityType<InterceptorEntity>> INTERCEPTOR = ENTITY_TYPES.register("interceptor",
        () -> EntityType.Builder.<InterceptorEntity>m_20704_(InterceptorEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(10).m_20712_("interceptor"));
}
