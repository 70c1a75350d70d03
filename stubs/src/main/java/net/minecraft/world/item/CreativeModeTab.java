// Stand-in for Minecraft's CreativeModeTab: its output and visibilities.
package net.minecraft.world.item;

public final class CreativeModeTab {
    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);
    }
}
