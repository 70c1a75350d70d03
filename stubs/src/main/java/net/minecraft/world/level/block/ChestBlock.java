// Stand-in for Minecraft's ChestBlock: its facing and block entity type supplier; the sounds are taken and not kept.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

    public ChestBlock(Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType, SoundEvent openSound, SoundEvent closeSound,
                      Properties properties) {
        super(properties);
        this.blockEntityType = blockEntityType;
        // Only FACING is set; Minecraft's default state also holds the chest type and
        // waterlogging.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(blockEntityType.get(), pos, state);
    }

    public boolean chestCanConnectTo(BlockState state) {
        return state.getBlock() == this;
    }
}
