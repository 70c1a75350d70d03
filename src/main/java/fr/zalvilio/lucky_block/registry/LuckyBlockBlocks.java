/*
 * Registers the lucky block and the golden chest, each with a block item of the same path, while
 * the class initializes. initialize then adds a global post-break listener and puts both items in
 * the vanilla functional blocks creative tab. When a non-spectator server player breaks a lucky
 * block in a server level, the listener packs the level, position, player and level random into a
 * context and hands it to the outcome dispatcher.
 */
package fr.zalvilio.lucky_block.registry;

import fr.zalvilio.lucky_block.LuckyBlockMod;
import fr.zalvilio.lucky_block.block.GoldenChestBlock;
import fr.zalvilio.lucky_block.block.LuckyBlockBlock;
import fr.zalvilio.lucky_block.effect.LuckyBlockContext;
import fr.zalvilio.lucky_block.effect.LuckyBlockOutcomes;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public final class LuckyBlockBlocks {
	/**
	 * The first argument to strength is hardness (0.8) and the second is blast resistance (8.0).
	 * requiresCorrectToolForDrops means breaking it without a suitable tool yields no drops.
	 */
	public static final Block LUCKY_BLOCK = register(
		"lucky_block",
		LuckyBlockBlock::new,
		BlockBehaviour.Properties.of()
			.mapColor(MapColor.GOLD)
			.strength(0.8F, 8.0F)
			.sound(SoundType.METAL)
			.requiresCorrectToolForDrops(),
		true
	);

	public static final Block GOLDEN_CHEST = register(
		"golden_chest",
		GoldenChestBlock::new,
		BlockBehaviour.Properties.of()
			.mapColor(MapColor.GOLD)
			.strength(2.5F, 6.0F)
			.sound(SoundType.COPPER)
			.requiresCorrectToolForDrops(),
		true
	);

	private LuckyBlockBlocks() {
	}

	/**
	 * The listener fires for every block broken by any player, so the lucky-block filtering has to
	 * happen inside afterBlockBreak.
	 */
	public static void initialize() {
		PlayerBlockBreakEvents.AFTER.register(LuckyBlockBlocks::afterBlockBreak);
		CreativeModeTabEvents.modifyOutputEvent(vanillaTab("functional_blocks"))
			.register(entries -> {
				entries.accept(new ItemStack(LUCKY_BLOCK), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
				entries.accept(new ItemStack(GOLDEN_CHEST), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
			});
	}

	/**
	 * Runs after the block has already been removed, so state is the only record of what was
	 * broken. The blockEntity argument is not used.
	 */
	private static void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
		if (state.getBlock() != LUCKY_BLOCK
			|| !(level instanceof ServerLevel serverLevel)
			|| !(player instanceof ServerPlayer serverPlayer)) {
			return;
		}

		// Spectators pass the server-player check, so they are excluded separately here.
		if (serverPlayer.isSpectator()) {
			return;
		}

		// pos.immutable() keeps the stored position from changing later if the event passed a
		// mutable one.
		LuckyBlockOutcomes.trigger(new LuckyBlockContext(
			serverLevel,
			pos.immutable(),
			serverPlayer,
			serverLevel.getRandom()
		));
	}

	/**
	 * Builds the block key from the mod namespace and path, and sets it on the properties before
	 * the factory runs, because the block reads its key from its properties when it is built.
	 */
	private static Block register(
		String path,
		Function<BlockBehaviour.Properties, Block> factory,
		BlockBehaviour.Properties properties,
		boolean registerItem
	) {
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, LuckyBlockMod.id(path));
		Block block = factory.apply(properties.setId(blockKey));

		// The item shares the block's path under the item registry, and useBlockDescriptionPrefix
		// makes the item take the block's translated name. The item is registered before the block
		// itself.
		if (registerItem) {
			ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, LuckyBlockMod.id(path));
			BlockItem item = new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
			Registry.register(BuiltInRegistries.ITEM, itemKey, item);
		}

		return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
	}

	/**
	 * Vanilla creative tabs live in the minecraft namespace, so the key is built there and not
	 * with LuckyBlockMod.id.
	 */
	private static ResourceKey<CreativeModeTab> vanillaTab(String path) {
		return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", path));
	}
}
