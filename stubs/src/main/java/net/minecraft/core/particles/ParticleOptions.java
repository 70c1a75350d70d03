// Stand-in for Minecraft's ParticleOptions, a bare type here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
