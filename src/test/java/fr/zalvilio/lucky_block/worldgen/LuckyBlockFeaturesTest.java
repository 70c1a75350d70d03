/*
 * Tests the lucky block world feature and its wiring. The placement tests build a seeded level,
 * fill regions with blocks, call the feature's place and then collect every position that ends up
 * holding a lucky block. The biome test replays the selectors that the mod's biome modifications
 * recorded against built selection contexts. The last test checks that the data files point at the
 * registered feature id.
 */
package fr.zalvilio.lucky_block.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import fr.zalvilio.lucky_block.TestHost;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;

class LuckyBlockFeaturesTest {
    /**
     * y 66 sits above the open-air grounds (top at y 60) and inside the stone fill (56..76).
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 66, 0);
    private static final ResourceKey<PlacedFeature> SURFACE = LuckyBlockFeatures.LUCKY_BLOCK_SURFACE_PLACED_FEATURE;
    private static final ResourceKey<PlacedFeature> UNDERGROUND = LuckyBlockFeatures.LUCKY_BLOCK_UNDERGROUND_PLACED_FEATURE;

    private static ServerLevel world() {
        TestHost.start();
        // Seed 3 keeps the feature's random choices the same from run to run.
        return new ServerLevel(RandomSource.create(3));
    }

    private static void fill(ServerLevel level, Block block, BlockPos from, BlockPos to) {
        BlockPos.betweenClosed(from, to).forEach(pos -> level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL));
    }

    private static boolean place(ServerLevel level, BlockPos origin) {
        // The feature draws from the level's own random source; the result tells whether a block
        // was placed.
        return LuckyBlockFeatures.LUCKY_BLOCK.place(new FeaturePlaceContext<>(level, origin, level.getRandom()));
    }

    private static List<BlockPos> luckyBlocks(ServerLevel level) {
        return level.blocks.keySet().stream().filter(pos -> level.getBlockState(pos).getBlock() == LuckyBlockBlocks.LUCKY_BLOCK).toList();
    }

    @Test
    void fromOpenAirItSetsOneLuckyBlockOnTheGroundBelow() {
        // Ground fills y 50..60, so from y 66 the block lands at y 61, on top of the ground, for
        // grass and tuff alike.
        for (Block ground : List.of(Blocks.GRASS_BLOCK, Blocks.TUFF)) {
            ServerLevel level = world();
            fill(level, ground, new BlockPos(-8, 50, -8), new BlockPos(8, 60, 8));
            assertTrue(place(level, ORIGIN));
            assertEquals(List.of(new BlockPos(0, 61, 0)), luckyBlocks(level), ground.toString());
        }
    }

    @Test
    void insideNaturalStoneItReplacesTheOriginButNeverWater() {
        ServerLevel stone = world();
        // With tuff all around the origin, the origin itself becomes the lucky block, and nothing
        // else does.
        fill(stone, Blocks.TUFF, new BlockPos(-8, 56, -8), new BlockPos(8, 76, 8));
        assertTrue(place(stone, ORIGIN));
        assertEquals(List.of(ORIGIN), luckyBlocks(stone));

        // Water over a tuff floor: the floor may take the block, the water never does.
        ServerLevel lake = world();
        fill(lake, Blocks.TUFF, new BlockPos(-8, 65, -8), new BlockPos(8, 65, 8));
        fill(lake, Blocks.WATER, new BlockPos(-8, 66, -8), new BlockPos(8, 70, 8));
        // The return value is ignored here because placing nothing is also acceptable; any block
        // that is placed must be in the tuff floor at y 65.
        place(lake, ORIGIN);
        assertTrue(luckyBlocks(lake).stream().allMatch(pos -> pos.getY() == 65), luckyBlocks(lake).toString());
    }

    @Test
    void withNothingNaturalInReachOrOutsideTheHeightRangeItSetsNothing() {
        ServerLevel empty = world();
        fill(empty, Blocks.OBSIDIAN, new BlockPos(-8, 50, -8), new BlockPos(8, 60, 8));
        // Obsidian alone gives nothing to place on, and y 400 is out of range; both calls return
        // false and set nothing.
        assertFalse(place(empty, ORIGIN));
        assertFalse(place(empty, new BlockPos(0, 400, 0)));
        assertEquals(List.of(), luckyBlocks(empty));
    }

    @Test
    void biomeModificationsAddBothFeaturesOnceToOverworldAndSanctuaryBiomes() {
        TestHost.start();
        Map<Decoration, List<ResourceKey<PlacedFeature>>> both = Map.of(Decoration.VEGETAL_DECORATION, List.of(SURFACE),
            Decoration.UNDERGROUND_ORES, List.of(UNDERGROUND));
        // Plains with the overworld flag gets both features, and the three sanctuary biomes get
        // both without the flag. Nether wastes gets none, and plains that already lists the
        // surface feature gets only the underground one, so no feature is added twice.
        assertEquals(both, added(biome("minecraft", "plains"), true, Set.of()));
        for (String sanctuary : List.of("sanctuary_core", "lush_caves", "dripstone_caves")) {
            assertEquals(both, added(biome("sanctuary", sanctuary), false, Set.of()), sanctuary);
        }
        assertEquals(Map.of(), added(biome("minecraft", "nether_wastes"), false, Set.of()));
        assertEquals(Map.of(Decoration.UNDERGROUND_ORES, List.of(UNDERGROUND)), added(biome("minecraft", "plains"), true, Set.of(SURFACE)));
    }

    private static ResourceKey<Biome> biome(String namespace, String path) {
        return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(namespace, path));
    }

    /**
     * Applies the recorded biome modifications to one biome, as the game does, and returns what they add.
     */
    private static Map<Decoration, List<ResourceKey<PlacedFeature>>> added(ResourceKey<Biome> biome, boolean overworld,
                                                                         Set<ResourceKey<PlacedFeature>> listed) {
        // A context made of the biome key, the overworld flag and the placed features the biome
        // already lists.
        BiomeSelectionContext context = new BiomeSelectionContext(biome, overworld, listed);
        Map<Decoration, List<ResourceKey<PlacedFeature>>> added = new HashMap<>();
        // Replays every addition the mod recorded at start, grouping the added features by
        // generation step in recording order.
        for (BiomeModifications.Addition addition : BiomeModifications.ADDITIONS) {
            if (addition.selector().test(context)) {
                added.computeIfAbsent(addition.step(), step -> new ArrayList<>()).add(addition.feature());
            }
        }
        return added;
    }

    @Test
    void theDataFilesNameTheRegisteredFeatureAndTheAddedPlacedFeatures() {
        TestHost.start();
        String root = "/data/lucky_block/worldgen/";
        // The configured feature's type must equal the registered feature id.
        String type = TestHost.json(root + "configured_feature/lucky_block.json").get("type").getAsString();
        assertEquals(LuckyBlockFeatures.LUCKY_BLOCK_ID.toString(), type);
        assertTrue(BuiltInRegistries.FEATURE.entries.containsKey(LuckyBlockFeatures.LUCKY_BLOCK_ID));
        for (ResourceKey<PlacedFeature> placed : List.of(SURFACE, UNDERGROUND)) {
            // Each placed feature file is found by its key's path and must point to the
            // lucky_block:lucky_block configured feature.
            JsonObject file = TestHost.json(root + "placed_feature/" + placed.identifier().path() + ".json");
            assertEquals("lucky_block:lucky_block", file.get("feature").getAsString());
        }
    }
}
