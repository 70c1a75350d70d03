// Stand-in for Minecraft's Biome, a bare type here.
package net.minecraft.world.level.biome;

public final class Biome {
}
