// Stand-in for Minecraft's Player: sneaking and creative flags, items in hand and the last message shown.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean sneaking, creative;
    public Component lastMessage;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level) { super(level); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /**
     * A hand never set gives null here; the game gives an empty stack, never null.
     */
    public ItemStack m_21120_(InteractionHand hand) { return hands.get(hand); }
    public boolean m_6144_() { return sneaking; }
    public boolean m_7500_() { return creative; }
    public void m_5661_(Component message, boolean actionBar) { lastMessage = message; }
}
