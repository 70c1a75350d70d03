// Stand-in for Minecraft's FluidState: only whether there is a fluid.
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
}
