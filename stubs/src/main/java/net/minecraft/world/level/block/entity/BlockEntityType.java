// Stand-in for Minecraft's BlockEntityType: its factory and the blocks it is valid for.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntityType<T extends BlockEntity>(BiFunction<BlockPos, BlockState, ? extends T> factory, Set<Block> validBlocks) {
    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }
}
