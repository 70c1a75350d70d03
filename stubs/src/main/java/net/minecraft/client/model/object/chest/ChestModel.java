// Stand-in for Minecraft's ChestModel.
package net.minecraft.client.model.object.chest;

import net.minecraft.client.model.geom.ModelPart;

public record ChestModel(ModelPart root) {
}
