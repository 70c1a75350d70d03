// Stand-in for Minecraft's ChestRenderer: its model layers and facing rotation.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ChestRenderer {
    public static final Layers LAYERS = new Layers(new ModelLayerLocation(Identifier.fromNamespaceAndPath("minecraft", "chest"), "main"));

    public static Matrix4f modelTransformation(Direction facing) {
        // Turns the model about the vertical axis through the block's centre.
        return new Matrix4f().rotationAround(new Quaternionf().rotationY((float) Math.toRadians(-facing.yRot)), 0.5F, 0.5F, 0.5F);
    }

    public record Layers(ModelLayerLocation single) {
    }
}
