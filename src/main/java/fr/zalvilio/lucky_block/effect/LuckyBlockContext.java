/*
 * Bundles the server level, block position, player and random source that an outcome acts on, with
 * helpers for the block's centre point and the position above it.
 */
package fr.zalvilio.lucky_block.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public record LuckyBlockContext(ServerLevel level, BlockPos pos, ServerPlayer player, RandomSource random) {
    public Vec3 center() {
        return Vec3.atCenterOf(pos);
    }

    public BlockPos above() {
        return pos.above();
    }
}
