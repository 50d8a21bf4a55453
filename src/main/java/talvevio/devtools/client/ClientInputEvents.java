/*
 * Intercepts interaction clicks from players who pass the level 2 check while they hold a
 * LootChestPlacerItem, testing the main hand before the off hand. A use click on a block is
 * cancelled. While sneaking, it opens LootChestScreen for that stack and hand. Otherwise it sends
 * a C2SPlaceLootChestPacket with the target position, the stack's selected loot table as a string,
 * and a facing.
 */
package talvevio.devtools.client;

import talvevio.devtools.DevTools;
import talvevio.devtools.client.screen.LootChestScreen;
import talvevio.devtools.item.LootChestPlacerItem;
import talvevio.devtools.network.C2SPlaceLootChestPacket;
import talvevio.devtools.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DevTools.MOD_ID, value = Dist.CLIENT)
public class ClientInputEvents {

    @SubscribeEvent
    public static void onMouseClick(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }
        // Players who fail the check keep normal item behaviour, the same gating ClientEvents uses
        // for its buttons.
        if (!player.m_20310_(2)) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        // When both hands hold the item, the main hand wins because it is tested first.
        InteractionHand hand = null;
        ItemStack stack = null;

        if (mainHand.m_41720_() instanceof LootChestPlacerItem) {
            hand = InteractionHand.MAIN_HAND;
            stack = mainHand;
        } else if (offHand.m_41720_() instanceof LootChestPlacerItem) {
            hand = InteractionHand.OFF_HAND;
            stack = offHand;
        }

        if (hand == null) {
            return;
        }

        // Only the use key is handled; attack and pick-block clicks pass through even with the
        // item held.
        if (!event.isUseItem()) {
            return;
        }

        // Clicks on air (a hit of type MISS) or on entities are not cancelled and fall through to
        // normal item use.
        if (mc.f_91077_ instanceof BlockHitResult blockHit && blockHit.m_6662_() == HitResult.Type.BLOCK) {
            // These copies exist for the lambda, since hand and stack are reassigned above and so
            // are not effectively final.
            InteractionHand finalHand = hand;
            ItemStack finalStack = stack;

            if (player.m_6144_()) {
                event.setCanceled(true);
                // mc.execute queues the screen change as a task instead of switching screens
                // inside the input handler.
                mc.execute(() -> mc.m_91152_(new LootChestScreen(finalStack, finalHand)));
            } else {
                event.setCanceled(true);
                // Place the chest against the clicked face, facing the player
                BlockPos pos = blockHit.m_82425_().m_121945_(blockHit.m_82434_());
                String lootTable = LootChestPlacerItem.getSelectedLootTable(finalStack).toString();
                // The chest faces opposite the player's look direction so its front points toward
                // the player. The direction is sent by its name.
                Direction facing = player.m_6350_().m_122424_();

                ModNetwork.CHANNEL.sendToServer(
                        new C2SPlaceLootChestPacket(pos, lootTable, facing.m_122433_())
                );
            }
        }
    }
}
