// Stand-in for Minecraft's SoundEvent, a bare type here.
package net.minecraft.sounds;

public interface SoundEvent {
}
