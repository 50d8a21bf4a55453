/*
 * Stores a loot table choice on the LootChestPlacerItem held in a given hand of the sending
 * player. The hand and the path travel in that order through encode and the buffer constructor,
 * and handle applies them in the queued server task.
 */
package talvevio.devtools.network;

import talvevio.devtools.item.LootChestPlacerItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class C2SUpdateLootSelectionPacket {

    private final InteractionHand hand;
    private final String lootTablePath;

    public C2SUpdateLootSelectionPacket(InteractionHand hand, String lootTablePath) {
        this.hand = hand;
        this.lootTablePath = lootTablePath;
    }

    public C2SUpdateLootSelectionPacket(FriendlyByteBuf buf) {
        this.hand = buf.m_130066_(InteractionHand.class);
        this.lootTablePath = buf.m_130277_();
    }

    public static C2SUpdateLootSelectionPacket decode(FriendlyByteBuf buf) {
        return new C2SUpdateLootSelectionPacket(buf);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(hand);
        buf.m_130070_(lootTablePath);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // If the named hand holds anything other than a LootChestPlacerItem, nothing changes
            // and no reply is sent; unlike the other two packets, there is no m_20310_ check here.
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41720_() instanceof LootChestPlacerItem) {
                LootChestPlacerItem.setSelectedLootTable(stack, lootTablePath);
                // After setSelectedLootTable updates the stack, the same stack is placed back into
                // the same hand.
                player.m_21008_(hand, stack);
            }
        });
        context.setPacketHandled(true);
    }
}
