// Example of the host's part, beside the stand-in (never in the mod's jar): loads the mod through
// the stand-in loader, starts the singleplayer game with the loot table ids given as arguments,
// joins an operator, and prints what the mod registered and the chest loot tables it found.
package example;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import talvevio.devtools.item.LootChestPlacerItem;

public class RunDevTools {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.startSingleplayer(Arrays.stream(args).map(ResourceLocation::new).toList());
        minecraft.joinPlayer(4);

        IForgeRegistry<Item> items = ForgeRegistries.ITEMS;
        for (ResourceLocation id : items.getKeys()) {
            System.out.println("item " + id + ": " + items.getValue(id).getClass().getSimpleName());
        }
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon "
                    + items.getKey(tab.getIconItem().m_41720_()) + ", items "
                    + tab.getDisplayItems().stream().map(ItemStack::m_41720_).map(items::getKey).toList());
        }
        for (LootChestPlacerItem.LootOption option : LootChestPlacerItem.getAllLootTables()) {
            System.out.println("loot table " + option.path() + " \"" + option.name() + "\" (" + option.category() + ")");
        }
    }
}
