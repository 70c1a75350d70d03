/*
 * Client-only entry point that attaches the golden chest renderer to the golden chest block entity
 * type, so those block entities are drawn with their own texture.
 */
package fr.zalvilio.lucky_block.client;

import fr.zalvilio.lucky_block.client.render.GoldenChestRenderer;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlockEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;

public final class LuckyBlockClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockEntityRendererRegistry.register(LuckyBlockBlockEntityTypes.GOLDEN_CHEST, GoldenChestRenderer::new);
    }
}
