/*
 * Implements the remote control: crouch-clicking a block stores a target point in the item's NBT,
 * and clicking a missile or heavy missile block with a stored target spawns the matching missile
 * entity there. The entity is given the stored target, after which the clicked block is passed to
 * m_7471_ and a sound plays. The saved target stays on the stack after launching, so one target
 * can be reused for many launches. Every path except a null player returns SUCCESS.
 */
package com.example.ballisticmissile.item;

import com.example.ballisticmissile.block.HeavyMissileBlock;
import com.example.ballisticmissile.block.MissileBlock;
import com.example.ballisticmissile.entity.HeavyMissileEntity;
import com.example.ballisticmissile.entity.MissileEntity;
import com.example.ballisticmissile.init.EntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class RemoteControlItem extends Item {
    public RemoteControlItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The held stack is returned unchanged; nothing here reads or writes its NBT.
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // 仅展示右键对空气挥动的动作
        return InteractionResultHolder.m_19092_(stack, pLevel.m_5776_());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();

        // Without a player there is no crouch state to test, so the click passes.
        if (player == null) return InteractionResult.PASS;

        // --- 蹲下点击：将点击方块上方1格设为目标并存入物品NBT ---
        if (player.m_6144_()) {
            // Worked example: clicking block (10, 64, -3) stores target (10.5, 65.0, -2.5), the
            // top-centre of that block, and sets hasTarget.
            CompoundTag nbt = stack.m_41784_();
            nbt.m_128347_("targetX", pos.m_123341_() + 0.5D);
            nbt.m_128347_("targetY", pos.m_123342_() + 1.0D);
            nbt.m_128347_("targetZ", pos.m_123343_() + 0.5D);
            nbt.m_128379_("hasTarget", true);

            // The message is shown only where f_46443_ is true, while the NBT is written on both
            // sides.
            if (level.f_46443_) {
                player.m_5661_(Component.m_237113_("\u00a7aTarget locked!\u00a7r"), true);
            }
            return InteractionResult.SUCCESS;
        }

        // Read before the type test so both missile classes can be checked against the same block.
        Block block = level.m_8055_(pos).m_60734_();

        // 右键点击的方块必须是导弹/重型导弹，否则不触发发射
        if (block instanceof MissileBlock || block instanceof HeavyMissileBlock) {
            // May be null on a never-configured stack, which the next check guards against along
            // with a false hasTarget.
            CompoundTag nbt = stack.m_41783_();

            if (nbt != null && nbt.m_128471_("hasTarget")) {
                // Spawning runs only where f_46443_ is false, so the entity is created once rather
                // than on both sides.
                if (!level.f_46443_) {
                    Vec3 target = new Vec3(nbt.m_128459_("targetX"), nbt.m_128459_("targetY"), nbt.m_128459_("targetZ"));

                    if (block instanceof HeavyMissileBlock) {
                        HeavyMissileEntity heavyMissile = new HeavyMissileEntity(EntityInit.HEAVY_MISSILE.get(), level);
                        // Places the missile at the horizontal centre and bottom face of the
                        // clicked block, e.g. block (4, 70, 8) gives (4.5, 70, 8.5).
                        heavyMissile.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                        heavyMissile.setTargetDestination(target);
                        level.m_7967_(heavyMissile);
                    } else {
                        MissileEntity missile = new MissileEntity(EntityInit.MISSILE.get(), level);
                        missile.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                        missile.setTargetDestination(target);
                        level.m_7967_(missile);
                    }

                    // Runs after the entity is added, acting on the same clicked pos.
                    level.m_7471_(pos, false);
                    level.m_5594_(null, pos, SoundEvents.f_11932_, SoundSource.BLOCKS, 1.0F, 0.5F);
                }
                // Returned on both sides whether or not this side spawned anything.
                return InteractionResult.SUCCESS;
            } else {
                if (level.f_46443_) {
                    // 未设置目标时静默处理
                }
            }
        }
        // 其他情况直接返回成功，不做任何处理
        return InteractionResult.SUCCESS;
    }
}
