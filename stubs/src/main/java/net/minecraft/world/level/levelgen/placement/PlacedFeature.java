// Stand-in for Minecraft's PlacedFeature, a bare type here.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
