/*
 * Declares the mod's blocks and block entity types as deferred registrations under the
 * "ballisticmissile" namespace. Each block entity type's supplier looks up its block through the
 * matching RegistryObject, so blocks must be registered before block entity types are built. The
 * launch pad is the only block here without a block entity type. ItemInit builds block items from
 * these same RegistryObjects.
 */
package com.example.ballisticmissile.init;

import com.example.ballisticmissile.block.AntiAirBlock;
import com.example.ballisticmissile.block.AntiAirBlockEntity;
import com.example.ballisticmissile.block.HeavyMissileBlock;
import com.example.ballisticmissile.block.HeavyMissileBlockEntity;
import com.example.ballisticmissile.block.LaunchPadBlock;
import com.example.ballisticmissile.block.MissileBlock;
import com.example.ballisticmissile.entity.MissileBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// 注册Block和BlockEntity的部分
public class BlockInit {
    /**
     * Holds the four block suppliers; the mod must attach this register to the event bus or none
     * of the RegistryObjects below will ever resolve.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ballisticmissile");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ballisticmissile");

    // --- 普通导弹 ---
    public static final RegistryObject<Block> MISSILE_BLOCK = BLOCKS.register("missile_block", () -> 
        new MissileBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_()));

    /**
     * MISSILE_BLOCK.get() runs only when this supplier is invoked during block entity type
     * registration, which Forge fires after block registration, so the block already exists by
     * then.
     */
    public static final RegistryObject<BlockEntityType<MissileBlockEntity>> MISSILE_BE = BLOCK_ENTITIES.register("missile_be", () ->
        BlockEntityType.Builder.m_155273_(MissileBlockEntity::new, MISSILE_BLOCK.get()).m_58966_(null));

    // --- 重型导弹 ---
    public static final RegistryObject<Block> HEAVY_MISSILE_BLOCK = BLOCKS.register("heavy_missile_block", () ->
        new HeavyMissileBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0F).m_60955_().m_60988_()));

    /**
     * Ties HeavyMissileBlockEntity to the heavy missile block only; the launch pad and the plain
     * missile block cannot host it.
     */
    public static final RegistryObject<BlockEntityType<HeavyMissileBlockEntity>> HEAVY_MISSILE_BE = BLOCK_ENTITIES.register("heavy_missile_be", () ->
        BlockEntityType.Builder.m_155273_(HeavyMissileBlockEntity::new, HEAVY_MISSILE_BLOCK.get()).m_58966_(null));

    // --- 发射架 ---
    public static final RegistryObject<Block> LAUNCH_PAD = BLOCKS.register("launch_pad", () ->
        new LaunchPadBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0F).m_60988_().m_60955_()));

    // --- 防空炮 ---
    public static final RegistryObject<Block> ANTI_AIR_BLOCK = BLOCKS.register("anti_air_block", () -> 
        new AntiAirBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_()));

    /**
     * Same pattern as the two missile entries: a single valid block, resolved lazily through
     * ANTI_AIR_BLOCK.get().
     */
    public static final RegistryObject<BlockEntityType<AntiAirBlockEntity>> ANTI_AIR_BLOCK_ENTITY = BLOCK_ENTITIES.register("anti_air_block_entity", () ->
        BlockEntityType.Builder.m_155273_(AntiAirBlockEntity::new, ANTI_AIR_BLOCK.get()).m_58966_(null));
}
