// Stand-in for Minecraft's BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;

/**
 * Minecraft's also holds position, state and type.
 */
public class BlockEntityRenderState {
    public int lightCoords;
    public ModelFeatureRenderer.CrumblingOverlay breakProgress;
}
