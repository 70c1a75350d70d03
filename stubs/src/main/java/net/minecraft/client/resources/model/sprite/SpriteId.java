// Stand-in for Minecraft's SpriteId: a texture on an atlas.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlas, Identifier texture) {
}
