// Stand-in for Minecraft's SubmitNodeCollector, which the host implements to receive what a renderer draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;

public interface SubmitNodeCollector {
    void submitModel(ChestModel model, float state, PoseStack poseStack, int lightCoords, int overlayCoords, int tintColor,
                     SpriteId sprite, SpriteGetter sprites, int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay);
}
