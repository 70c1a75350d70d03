// Stand-in for Minecraft's ChestBlockEntity: the host sets its lid openness.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    public float openness;

    public ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    public float getOpenNess(float partialTicks) {
        return openness;
    }
}
