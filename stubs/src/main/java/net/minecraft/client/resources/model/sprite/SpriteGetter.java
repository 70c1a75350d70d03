// Stand-in for Minecraft's SpriteGetter, a bare type here.
package net.minecraft.client.resources.model.sprite;

public interface SpriteGetter {
}
