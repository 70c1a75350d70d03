// Stand-in for Minecraft's BlockBehaviour and its Properties: only the traits a block state reads.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        // Gives the bare id; Minecraft's Block prints it as Block{id}.
        return String.valueOf(properties.id.identifier());
    }

    public static class Properties {
        private ResourceKey<Block> id;
        boolean air;
        boolean replaceable;
        boolean liquid;
        boolean noCollision;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        // The stand-in has no map, mining or sounds: these only keep the mod's chain going.
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties air() {
            air = true;
            return replaceable().noCollision();
        }

        public Properties liquid() {
            liquid = true;
            return replaceable().noCollision();
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties noCollision() {
            noCollision = true;
            return this;
        }
    }
}
