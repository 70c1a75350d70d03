// Stand-in for Minecraft's Enchantment, a bare registry value here.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
