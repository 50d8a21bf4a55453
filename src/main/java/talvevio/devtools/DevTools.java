/*
 * Mod entry point. On construction it registers the items and creative tabs on the mod event bus
 * and sets up the network channel. It then subscribes the static handlers of LootChestPlacerItem
 * on the Forge event bus, which carries game events rather than registration.
 */
package talvevio.devtools;

import talvevio.devtools.item.LootChestPlacerItem;
import talvevio.devtools.network.ModNetwork;
import talvevio.devtools.registry.ModCreativeTabs;
import talvevio.devtools.registry.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DevTools.MOD_ID)
public class DevTools {

    public static final String MOD_ID = "devtools";

    public DevTools() {
        // The mod bus must be fetched during construction, because the registries that ModItems
        // and ModCreativeTabs attach to are filled from it.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // Register items, creative tabs and network channel
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModNetwork.register();

        // Register forge events - classes only, static handlers
        forgeEventBus.register(LootChestPlacerItem.class);
    }
}
