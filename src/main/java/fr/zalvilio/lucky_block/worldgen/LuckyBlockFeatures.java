/*
 * Registers the lucky block world-gen feature and adds its two placed features to biomes. The
 * surface variant goes in at the vegetal decoration step and the underground variant at the ore
 * step. A biome is chosen if it is found in the overworld or is one of three biomes in the
 * sanctuary namespace, and it is skipped if it already lists that placed feature. Only the feature
 * code is registered here; the placed-feature keys name entries that the registry resolves by
 * identifier.
 */
package fr.zalvilio.lucky_block.worldgen;

import fr.zalvilio.lucky_block.LuckyBlockMod;
import fr.zalvilio.lucky_block.worldgen.feature.LuckyBlockFeature;

import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class LuckyBlockFeatures {
	public static final Identifier LUCKY_BLOCK_ID = LuckyBlockMod.id("lucky_block");
	/**
	 * These keys only name placed features. Their placement rules are looked up by identifier and
	 * are not defined in this class.
	 */
	public static final ResourceKey<PlacedFeature> LUCKY_BLOCK_SURFACE_PLACED_FEATURE = ResourceKey.create(
		Registries.PLACED_FEATURE,
		LuckyBlockMod.id("lucky_block_surface")
	);
	public static final ResourceKey<PlacedFeature> LUCKY_BLOCK_UNDERGROUND_PLACED_FEATURE = ResourceKey.create(
		Registries.PLACED_FEATURE,
		LuckyBlockMod.id("lucky_block_underground")
	);
	/**
	 * The feature object is created when the class initializes, but it only enters the feature
	 * registry when initialize runs.
	 */
	public static final Feature<NoneFeatureConfiguration> LUCKY_BLOCK = new LuckyBlockFeature(NoneFeatureConfiguration.CODEC);
	private static final Set<ResourceKey<Biome>> SANCTUARY_BIOMES = Set.of(
		sanctuaryBiome("sanctuary_core"),
		sanctuaryBiome("lush_caves"),
		sanctuaryBiome("dripstone_caves")
	);

	private LuckyBlockFeatures() {
	}

	public static void initialize() {
		// The feature is registered before the biome modifications that place it are queued.
		Registry.register(BuiltInRegistries.FEATURE, LUCKY_BLOCK_ID, LUCKY_BLOCK);
		addOverworldFeatureIfMissing(GenerationStep.Decoration.VEGETAL_DECORATION, LUCKY_BLOCK_SURFACE_PLACED_FEATURE);
		addOverworldFeatureIfMissing(GenerationStep.Decoration.UNDERGROUND_ORES, LUCKY_BLOCK_UNDERGROUND_PLACED_FEATURE);
	}

	/**
	 * The hasPlacedFeature check keeps a biome whose own definition already includes the feature
	 * from receiving it a second time at this step.
	 */
	private static void addOverworldFeatureIfMissing(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
		BiomeModifications.addFeature(luckyBlockBiomes()
			.and(context -> !context.hasPlacedFeature(feature)), step, feature);
	}

	/**
	 * The two selectors are joined with or, so a sanctuary biome qualifies even when it is not
	 * reported as overworld.
	 */
	private static Predicate<BiomeSelectionContext> luckyBlockBiomes() {
		return BiomeSelectors.foundInOverworld()
			.or(BiomeSelectors.includeByKey(SANCTUARY_BIOMES));
	}

	private static ResourceKey<Biome> sanctuaryBiome(String path) {
		return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("sanctuary", path));
	}
}
