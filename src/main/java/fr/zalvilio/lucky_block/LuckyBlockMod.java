/*
 * Fabric entry point that fills the mod's registries for blocks, block entity types, world
 * features and outcomes at load, then logs a ready message, and builds identifiers under the mod's
 * namespace.
 */
package fr.zalvilio.lucky_block;

import fr.zalvilio.lucky_block.effect.LuckyBlockOutcomes;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlockEntityTypes;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;
import fr.zalvilio.lucky_block.worldgen.LuckyBlockFeatures;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LuckyBlockMod implements ModInitializer {
    public static final String MOD_ID = "lucky_block";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The four initializers run once each, in this fixed order.
        LuckyBlockBlocks.initialize();
        LuckyBlockBlockEntityTypes.initialize();
        LuckyBlockFeatures.initialize();
        LuckyBlockOutcomes.initialize();
        LOGGER.info("Lucky Block charge: la roue est prete.");
    }

    /**
     * Builds an identifier in the lucky_block namespace, so id("golden") gives lucky_block:golden.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
