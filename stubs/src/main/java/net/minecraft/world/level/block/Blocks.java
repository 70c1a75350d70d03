// Stand-in for Minecraft's Blocks: the blocks the mod names, and air, with their vanilla traits and tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = block("air", Properties.of().air());
    public static final Block WATER = block("water", Properties.of().liquid());
    public static final Block LAVA = block("lava", Properties.of().liquid());
    public static final Block FIRE = block("fire", Properties.of().replaceable().noCollision());
    public static final Block TORCH = block("torch", Properties.of().noCollision());
    public static final Block OBSIDIAN = block("obsidian", Properties.of());
    public static final Block GRASS_BLOCK = block("grass_block", Properties.of(), BlockTags.DIRT);
    public static final Block PODZOL = block("podzol", Properties.of(), BlockTags.DIRT);
    public static final Block MYCELIUM = block("mycelium", Properties.of(), BlockTags.DIRT);
    public static final Block SNOW_BLOCK = block("snow_block", Properties.of());
    public static final Block GRAVEL = block("gravel", Properties.of());
    public static final Block SANDSTONE = block("sandstone", Properties.of());
    public static final Block RED_SANDSTONE = block("red_sandstone", Properties.of());
    public static final Block TUFF = block("tuff", Properties.of(), BlockTags.BASE_STONE_OVERWORLD, BlockTags.DEEPSLATE_ORE_REPLACEABLES);
    public static final Block CALCITE = block("calcite", Properties.of());
    public static final Block DRIPSTONE_BLOCK = block("dripstone_block", Properties.of());

    @SafeVarargs
    private static Block block(String path, Properties properties, TagKey<Block>... tags) {
        Block block = new Block(properties.setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", path))));
        // Only the listed tags are set; Minecraft's tag data puts several of these blocks in
        // further tags.
        block.tags.addAll(List.of(tags));
        return block;
    }
}
