/*
 * Block entity for the golden chest: a vanilla chest block entity bound to the mod's golden chest
 * type, so storage and lid behaviour come from the vanilla chest.
 */
package fr.zalvilio.lucky_block.block.entity;

import fr.zalvilio.lucky_block.registry.LuckyBlockBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class GoldenChestBlockEntity extends ChestBlockEntity {
    public GoldenChestBlockEntity(BlockPos pos, BlockState state) {
        super(LuckyBlockBlockEntityTypes.GOLDEN_CHEST, pos, state);
    }
}
