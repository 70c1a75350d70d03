// Stand-in for Fabric API's BiomeSelectionContext: a biome's key, whether it is in the overworld, its placed features.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record BiomeSelectionContext(ResourceKey<Biome> biomeKey, boolean overworld, Set<ResourceKey<PlacedFeature>> placedFeatures) {
    public boolean hasPlacedFeature(ResourceKey<PlacedFeature> feature) {
        return placedFeatures.contains(feature);
    }
}
