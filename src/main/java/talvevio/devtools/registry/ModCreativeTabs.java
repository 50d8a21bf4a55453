/*
 * Registers one creative tab under the devtools namespace, with its icon and contents taken from
 * ModItems.
 */
package talvevio.devtools.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
            DeferredRegister.create(Registries.f_279569_, "devtools");
    
    /**
     * The builder lambda runs only when the deferred register fires, so the ModItems entries are
     * fetched through get() inside suppliers instead of at class load.
     */
    public static final RegistryObject<CreativeModeTab> DEVTOOLS_TAB = CREATIVE_MODE_TABS.register("devtools_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.LOOT_CHEST_PLACER.get()))
                    .m_257941_(Component.m_237115_("creativetab.devtools.main"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items appear in the tab in this order: the loot chest placer, then the
                        // entity id copier.
                        pOutput.m_246326_(ModItems.LOOT_CHEST_PLACER.get());
                        pOutput.m_246326_(ModItems.ENTITY_ID_COPIER.get());
                    })
                    .m_257652_());

    /**
     * The tab is registered only once this is called with the event bus.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
