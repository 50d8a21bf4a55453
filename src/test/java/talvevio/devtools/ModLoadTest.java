/*
 * Checks what loading the mod and starting a game leave behind: both items registered with their
 * own classes, the tab listing them in order with the placer as icon, the three client-to-server
 * message types on the channel, and the loot tables found at server start. TestGame.start loads
 * the mod only on its first call in the run, then starts a game whose data holds
 * TestGame.LOOT_TABLES, which is what the scan reads.
 */
package talvevio.devtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import talvevio.devtools.item.EntityIdCopierItem;
import talvevio.devtools.item.LootChestPlacerItem;
import talvevio.devtools.network.C2SDevActionPacket;
import talvevio.devtools.network.C2SPlaceLootChestPacket;
import talvevio.devtools.network.C2SUpdateLootSelectionPacket;
import talvevio.devtools.network.ModNetwork;

class ModLoadTest {
    @Test
    void theLoaderRegistersItemsTabAndPacketsAndTheServerStartScansLootTables() throws Exception {
        TestGame.start(4);

        Item placer = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devtools:loot_chest_placer"));
        Item copier = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devtools:entity_id_copier"));
        assertInstanceOf(LootChestPlacerItem.class, placer);
        assertInstanceOf(EntityIdCopierItem.class, copier);
        // Each item must give 1 from m_41459_; a different value in either registration fails
        // here.
        assertEquals(1, placer.m_41459_());
        assertEquals(1, copier.m_41459_());

        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("devtools:devtools_tab"));
        // The tab must list the placer before the copier, so swapping their order in the tab fails
        // this even with both present.
        assertEquals(List.of(placer, copier), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertSame(placer, tab.getIconItem().m_41720_());
        assertEquals("DevTools", tab.getDisplayName().getString());

        // messageTypes keeps registration order, so reordering the registrations fails this check;
        // of the 17 ids in TestGame.LOOT_TABLES, three are not chest tables, which leaves the 14
        // counted next.
        assertEquals(List.of(C2SDevActionPacket.class, C2SPlaceLootChestPacket.class, C2SUpdateLootSelectionPacket.class),
                ModNetwork.CHANNEL.messageTypes());
        // 11 vanilla, 2 mymod and 1 devtools chest tables
        assertEquals(14, LootChestPlacerItem.getAllLootTables().size());
    }
}
