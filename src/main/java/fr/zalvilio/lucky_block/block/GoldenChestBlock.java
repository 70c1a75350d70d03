/*
 * A chest block that creates golden chest block entities, plays the vanilla chest open and close
 * sounds, and never joins a neighbouring chest into a double chest.
 */
package fr.zalvilio.lucky_block.block;

import com.mojang.serialization.MapCodec;

import fr.zalvilio.lucky_block.block.entity.GoldenChestBlockEntity;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class GoldenChestBlock extends ChestBlock {
    /**
     * Rebuilds the block from its properties alone, and codec() returns it.
     */
    public static final MapCodec<GoldenChestBlock> CODEC = simpleCodec(GoldenChestBlock::new);

    public GoldenChestBlock(BlockBehaviour.Properties properties) {
        // The block entity type is passed through a lambda, so the GOLDEN_CHEST field is read only
        // when the supplier is called rather than while this block is being built.
        super(() -> LuckyBlockBlockEntityTypes.GOLDEN_CHEST, SoundEvents.CHEST_OPEN, SoundEvents.CHEST_CLOSE,
                properties);
    }

    @Override
    public MapCodec<? extends ChestBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GoldenChestBlockEntity(pos, state);
    }

    @Override
    public boolean chestCanConnectTo(BlockState state) {
        return false;
    }
}
