/*
 * Registers the golden chest block entity type, bound to the golden chest block, while the class
 * initializes. Calling initialize loads the class, so the static registration runs, and then it
 * only logs a debug message.
 */
package fr.zalvilio.lucky_block.registry;

import fr.zalvilio.lucky_block.LuckyBlockMod;
import fr.zalvilio.lucky_block.block.entity.GoldenChestBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class LuckyBlockBlockEntityTypes {
	/**
	 * Referencing LuckyBlockBlocks.GOLDEN_CHEST here loads that class first, so the block is
	 * registered before this type is built around it.
	 */
	public static final BlockEntityType<GoldenChestBlockEntity> GOLDEN_CHEST = Registry.register(
		BuiltInRegistries.BLOCK_ENTITY_TYPE,
		LuckyBlockMod.id("golden_chest"),
		FabricBlockEntityTypeBuilder.create(GoldenChestBlockEntity::new, LuckyBlockBlocks.GOLDEN_CHEST)
			.build()
	);

	private LuckyBlockBlockEntityTypes() {
	}

	public static void initialize() {
		LuckyBlockMod.LOGGER.debug("Block entity Golden Chest enregistree.");
	}
}
