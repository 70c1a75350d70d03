// Stand-in for Fabric API's BlockEntityRendererRegistry: it keeps the renderer provider of each block entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRendererRegistry {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <E extends BlockEntity> void register(BlockEntityType<E> type, BlockEntityRendererProvider<E> provider) {
        PROVIDERS.put(type, provider);
    }
}
