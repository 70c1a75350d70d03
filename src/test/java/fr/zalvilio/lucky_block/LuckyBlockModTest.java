/*
 * Checks what one start of the mod leaves behind and how the mod metadata points at it. The first
 * test reads the block, item, block entity type and feature registries under the mod's ids, then
 * replays the functional blocks creative tab event into a collector. The second resolves the first
 * main and client entrypoint class names from fabric.mod.json and checks that they implement the
 * matching Fabric initializer interfaces.
 */
package fr.zalvilio.lucky_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;
import fr.zalvilio.lucky_block.worldgen.LuckyBlockFeatures;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

class LuckyBlockModTest {
    @Test
    void startRegistersBlocksItemsChestTypeFeatureAndTabEntries() {
        TestHost.start();
        Identifier luckyBlock = LuckyBlockMod.id("lucky_block");
        Identifier goldenChest = LuckyBlockMod.id("golden_chest");
        assertSame(LuckyBlockBlocks.LUCKY_BLOCK, BuiltInRegistries.BLOCK.entries.get(luckyBlock));
        assertSame(LuckyBlockBlocks.GOLDEN_CHEST, BuiltInRegistries.BLOCK.entries.get(goldenChest));
        // The item registered under each block's id must be the very item that an ItemStack of
        // that block carries.
        assertSame(new ItemStack(LuckyBlockBlocks.LUCKY_BLOCK).item, BuiltInRegistries.ITEM.entries.get(luckyBlock));
        assertSame(new ItemStack(LuckyBlockBlocks.GOLDEN_CHEST).item, BuiltInRegistries.ITEM.entries.get(goldenChest));
        BlockEntityType<?> chestType = BuiltInRegistries.BLOCK_ENTITY_TYPE.entries.get(goldenChest);
        // The chest type accepts the golden chest's state and rejects the lucky block's, so it is
        // bound to the golden chest alone.
        assertTrue(chestType.isValid(LuckyBlockBlocks.GOLDEN_CHEST.defaultBlockState()));
        assertFalse(chestType.isValid(LuckyBlockBlocks.LUCKY_BLOCK.defaultBlockState()));
        assertSame(LuckyBlockFeatures.LUCKY_BLOCK, BuiltInRegistries.FEATURE.entries.get(luckyBlock));

        List<String> tab = new ArrayList<>();
        // Each stack offered to the tab is recorded as count, item and visibility; the expected
        // list also fixes the order, lucky block before golden chest.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath("minecraft", "functional_blocks")))
            .invoker().modifyOutput((stack, visibility) -> tab.add(stack.count + " " + stack.item + " " + visibility));
        assertEquals(List.of("1 lucky_block:lucky_block PARENT_AND_SEARCH_TABS", "1 lucky_block:golden_chest PARENT_AND_SEARCH_TABS"), tab);
    }

    @Test
    void fabricModJsonNamesBothEntrypoints() throws ClassNotFoundException {
        JsonObject entrypoints = TestHost.json("/fabric.mod.json").getAsJsonObject("entrypoints");
        // Class.forName throws ClassNotFoundException for a name that does not resolve, which is
        // why the test declares it.
        assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString())));
        assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString())));
    }
}
