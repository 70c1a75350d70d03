// Stand-in for Minecraft's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

public enum MobEffects {
    LUCK, UNLUCK, REGENERATION, ABSORPTION, RESISTANCE, FIRE_RESISTANCE, SLOWNESS, DARKNESS
}
