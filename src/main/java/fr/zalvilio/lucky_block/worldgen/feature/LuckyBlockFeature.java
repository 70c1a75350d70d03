/*
 * World-gen feature that places a single lucky block near the feature origin. place first tries
 * the origin and then up to ten random nearby positions, and it stops at the first success. For
 * each position, a surface scan is tried if the position holds air or a replaceable block;
 * otherwise an exposed spot on natural support or a buried spot inside natural stone or earth is
 * used. Any failure falls through to the next option, and the result reports whether a block was
 * set.
 */
package fr.zalvilio.lucky_block.worldgen.feature;

import com.mojang.serialization.Codec;

import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class LuckyBlockFeature extends Feature<NoneFeatureConfiguration> {
	private static final int LOCAL_ATTEMPTS = 10;
	/**
	 * Random offsets span from minus to plus each radius, so the search covers an 11-wide
	 * horizontal square and 21 blocks of height around the origin.
	 */
	private static final int HORIZONTAL_SEARCH_RADIUS = 5;
	private static final int VERTICAL_SEARCH_RADIUS = 10;
	private static final int SURFACE_SCAN_DOWN = 18;
	private static final int SURFACE_SCAN_UP = 4;

	public LuckyBlockFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.level();
		BlockPos origin = context.origin();
		RandomSource random = context.random();

		if (tryPlaceNear(level, origin, random)) {
			return true;
		}

		// Together with the first try, this allows at most 11 calls to tryPlaceNear per feature
		// run.
		for (int attempt = 0; attempt < LOCAL_ATTEMPTS; attempt++) {
			// nextInt(5 * 2 + 1) returns 0 to 10, and subtracting 5 gives -5 to 5. Vertically,
			// nextInt(21) - 10 gives -10 to 10.
			BlockPos candidate = origin.offset(
				random.nextInt(HORIZONTAL_SEARCH_RADIUS * 2 + 1) - HORIZONTAL_SEARCH_RADIUS,
				random.nextInt(VERTICAL_SEARCH_RADIUS * 2 + 1) - VERTICAL_SEARCH_RADIUS,
				random.nextInt(HORIZONTAL_SEARCH_RADIUS * 2 + 1) - HORIZONTAL_SEARCH_RADIUS
			);

			if (tryPlaceNear(level, candidate, random)) {
				return true;
			}
		}

		return false;
	}

	private static boolean tryPlaceNear(WorldGenLevel level, BlockPos origin, RandomSource random) {
		if (!inBounds(level, origin)) {
			return false;
		}

		// Prefer a surface spot when starting in open space, otherwise fall back to exposed or buried placement.
		BlockState originState = level.getBlockState(origin);
		if ((originState.isAir() || originState.canBeReplaced()) && tryPlaceOnSurface(level, origin)) {
			return true;
		}

		// There is a 50% chance of trying an exposed spot here. When that is skipped or fails, the
		// buried attempt follows, but it fails at an air origin because air is not a natural host.
		if (random.nextBoolean() && tryPlaceExposed(level, origin)) {
			return true;
		}

		return tryPlaceBuried(level, origin);
	}

	private static boolean tryPlaceOnSurface(WorldGenLevel level, BlockPos origin) {
		// The scan runs top-down from 4 above to 18 below, 23 positions in all, so the highest
		// valid spot wins.
		for (int dy = SURFACE_SCAN_UP; dy >= -SURFACE_SCAN_DOWN; dy--) {
			BlockPos candidate = origin.offset(0, dy, 0);
			if (tryPlaceExposed(level, candidate)) {
				return true;
			}
		}

		return false;
	}

	private static boolean tryPlaceExposed(WorldGenLevel level, BlockPos pos) {
		if (!inBounds(level, pos) || !inBounds(level, pos.below())) {
			return false;
		}

		BlockState current = level.getBlockState(pos);
		// Positions with any fluid are rejected, which keeps the block out of water and
		// waterlogged spots even when the block there is replaceable.
		if (!current.canBeReplaced() || !level.getFluidState(pos).isEmpty()) {
			return false;
		}

		BlockState support = level.getBlockState(pos.below());
		// The support must be natural ground and have a sturdy top face, so partial blocks such as
		// slabs do not count.
		if (!isNaturalSupport(support) || !support.isFaceSturdy(level, pos.below(), Direction.UP)) {
			return false;
		}

		return placeLuckyBlock(level, pos);
	}

	private static boolean tryPlaceBuried(WorldGenLevel level, BlockPos pos) {
		if (!inBounds(level, pos)) {
			return false;
		}

		BlockState current = level.getBlockState(pos);
		// Buried placement overwrites the host block in place, with no check on its neighbours.
		if (!isNaturalHost(current)) {
			return false;
		}

		return placeLuckyBlock(level, pos);
	}

	private static boolean placeLuckyBlock(WorldGenLevel level, BlockPos pos) {
		// UPDATE_CLIENTS sends the change without neighbour updates. The result of setBlock is
		// passed back, so a rejected write makes the search go on.
		return level.setBlock(pos, LuckyBlockBlocks.LUCKY_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
	}

	/**
	 * The range is inclusive, from minY to minY + height - 1. For example, minY -64 and height 384
	 * give -64 to 319.
	 */
	private static boolean inBounds(WorldGenLevel level, BlockPos pos) {
		int minY = level.getMinY();
		int maxY = minY + level.getHeight() - 1;
		return pos.getY() >= minY && pos.getY() <= maxY;
	}

	/**
	 * Accepts every host block, plus grass, snow block, podzol and mycelium as ground to stand on.
	 */
	private static boolean isNaturalSupport(BlockState state) {
		return isNaturalHost(state)
			|| state.is(BlockTags.DIRT)
			|| state.is(BlockTags.SAND)
			|| state.is(BlockTags.TERRACOTTA)
			|| state.getBlock() == Blocks.GRASS_BLOCK
			|| state.getBlock() == Blocks.SNOW_BLOCK
			|| state.getBlock() == Blocks.PODZOL
			|| state.getBlock() == Blocks.MYCELIUM;
	}

	/**
	 * Stone, ore-replaceable stone and deepslate, dirt, sand, terracotta and a few listed rock
	 * blocks count as hosts.
	 */
	private static boolean isNaturalHost(BlockState state) {
		return state.is(BlockTags.BASE_STONE_OVERWORLD)
			|| state.is(BlockTags.STONE_ORE_REPLACEABLES)
			|| state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)
			|| state.is(BlockTags.DIRT)
			|| state.is(BlockTags.SAND)
			|| state.is(BlockTags.TERRACOTTA)
			|| state.getBlock() == Blocks.GRAVEL
			|| state.getBlock() == Blocks.SANDSTONE
			|| state.getBlock() == Blocks.RED_SANDSTONE
			|| state.getBlock() == Blocks.TUFF
			|| state.getBlock() == Blocks.CALCITE
			|| state.getBlock() == Blocks.DRIPSTONE_BLOCK;
	}
}
