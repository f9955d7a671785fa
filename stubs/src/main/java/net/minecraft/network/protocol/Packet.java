// Stand-in for Minecraft's Packet: here only the entity spawn packet, its type and position.
package net.minecraft.network.protocol;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public record Packet<T>(EntityType<?> type, Vec3 position) {
}
