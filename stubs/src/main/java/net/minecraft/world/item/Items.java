// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item BREAD = item("bread");
    public static final Item COOKED_BEEF = item("cooked_beef");
    public static final Item GOLDEN_CARROT = item("golden_carrot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item EMERALD = item("emerald");
    public static final Item DIAMOND = item("diamond");
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying");
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple");
    public static final Item ENCHANTED_BOOK = item("enchanted_book");
    public static final Item NETHERITE_PICKAXE = item("netherite_pickaxe");
    public static final Item NETHERITE_SWORD = item("netherite_sword");
    public static final Item BOW = item("bow");
    public static final Item CHAINMAIL_HELMET = item("chainmail_helmet");

    /**
     * Minecraft registers each of these in the item registry; this stub only builds the item and
     * registers nothing.
     */
    private static Item item(String path) {
        return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path))));
    }
}
