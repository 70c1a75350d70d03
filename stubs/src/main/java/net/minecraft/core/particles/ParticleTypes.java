// Stand-in for Minecraft's ParticleTypes: the particles the mod names.
package net.minecraft.core.particles;

public enum ParticleTypes implements ParticleOptions {
    ENCHANT, FIREWORK, HAPPY_VILLAGER, TOTEM_OF_UNDYING, FLAME, SPLASH, LAVA, POOF, OMINOUS_SPAWNING, WITCH
}
