/*
 * Declares the mod's two items in a deferred register under the devtools namespace and attaches
 * that register to an event bus.
 */
package talvevio.devtools.registry;

import talvevio.devtools.item.EntityIdCopierItem;
import talvevio.devtools.item.LootChestPlacerItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = 
            DeferredRegister.create(ForgeRegistries.ITEMS, "devtools");
    
    // Items
    public static final RegistryObject<Item> LOOT_CHEST_PLACER = ITEMS.register("loot_chest_placer",
            () -> new LootChestPlacerItem(new Item.Properties().m_41487_(1)));
    
    /**
     * Like LOOT_CHEST_PLACER, this item is built by its supplier only when the register fires, and
     * both use the same m_41487_(1) properties; ModCreativeTabs reads both through get().
     */
    public static final RegistryObject<Item> ENTITY_ID_COPIER = ITEMS.register("entity_id_copier",
            () -> new EntityIdCopierItem(new Item.Properties().m_41487_(1)));
    
    /**
     * Until this has run with an event bus, get() on either entry has no registered value to
     * return.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
