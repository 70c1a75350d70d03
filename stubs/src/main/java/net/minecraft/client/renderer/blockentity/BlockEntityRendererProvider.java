// Stand-in for Minecraft's BlockEntityRendererProvider and its Context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T, ?> create(Context context);

    record Context(SpriteGetter sprites) {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            // Bakes no geometry, unlike Minecraft, which builds the layer's parts.
            return new ModelPart(layer);
        }
    }
}
