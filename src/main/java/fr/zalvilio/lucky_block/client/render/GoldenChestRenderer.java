/*
 * Draws golden chests with the vanilla single-chest model and a golden texture. Each frame,
 * extractRenderState copies the facing and the lid openness from the block entity into a
 * ChestRenderState. submit then rotates the pose to that facing, eases the lid angle and hands the
 * model to the collector for drawing. The model and the sprite getter are built once per renderer
 * from the provider context.
 */
package fr.zalvilio.lucky_block.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.zalvilio.lucky_block.LuckyBlockMod;
import fr.zalvilio.lucky_block.block.entity.GoldenChestBlockEntity;

import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

public final class GoldenChestRenderer implements BlockEntityRenderer<GoldenChestBlockEntity, ChestRenderState> {
    /**
     * Sprite id for the texture named golden in the mod namespace, mapped through the chest sprite
     * sheet.
     */
    private static final SpriteId GOLDEN_CHEST = Sheets.CHEST_MAPPER.apply(LuckyBlockMod.id("golden"));
    private final SpriteGetter sprites;
    private final ChestModel model;

    public GoldenChestRenderer(BlockEntityRendererProvider.Context context) {
        this.sprites = context.sprites();
        // Baked from the single-chest layer only, since golden chests never connect into double
        // chests.
        this.model = new ChestModel(context.bakeLayer(ChestRenderer.LAYERS.single()));
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }

    @Override
    public void extractRenderState(
            GoldenChestBlockEntity blockEntity,
            ChestRenderState renderState,
            float partialTicks,
            Vec3 cameraPosition,
            ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        // The default extraction fills the light and break progress that submit reads later.
        BlockEntityRenderer.super.extractRenderState(blockEntity, renderState, partialTicks, cameraPosition,
                crumblingOverlay);
        BlockState blockState = blockEntity.getBlockState();
        // Always single, because the block refuses every neighbour connection.
        renderState.type = ChestType.SINGLE;
        // Falls back to south when the state has no facing property, so an unexpected state still
        // renders.
        renderState.facing = blockState.hasProperty(ChestBlock.FACING)
                ? blockState.getValue(ChestBlock.FACING)
                : Direction.SOUTH;
        // Openness at this partial tick, from 0 when closed to 1 when fully open.
        renderState.open = blockEntity.getOpenNess(partialTicks);
    }

    @Override
    public void submit(ChestRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        // The push here and the pop after submitting keep the facing rotation from affecting later
        // renders.
        poseStack.pushPose();
        poseStack.mulPose(ChestRenderer.modelTransformation(renderState.facing));
        // Cubic ease-out: at an openness of 0.5, progress is 1 - 0.5^3 = 0.875, so the lid moves
        // fast at first and slows as it reaches fully open.
        float progress = 1.0F - renderState.open;
        progress = 1.0F - progress * progress * progress;
        submitNodeCollector.submitModel(this.model, progress, poseStack, renderState.lightCoords, OverlayTexture.NO_OVERLAY, -1,
                GOLDEN_CHEST, this.sprites, 0, renderState.breakProgress);
        poseStack.popPose();
    }
}
