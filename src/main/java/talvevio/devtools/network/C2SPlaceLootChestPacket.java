/*
 * Asks the server to place a loot chest at a position chosen by the client, with the loot table id
 * and facing sent as strings. The buffer constructor reads the fields in the order encode writes
 * them. handle queues the placement, checks the sender, turns the strings into a ResourceLocation
 * and a Direction, and then hands off to LootChestPlacerItem.placeLootChest.
 */
package talvevio.devtools.network;

import talvevio.devtools.item.LootChestPlacerItem;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class C2SPlaceLootChestPacket {

    private final BlockPos pos;
    private final String lootTablePath;
    private final String facing;

    public C2SPlaceLootChestPacket(BlockPos pos, String lootTablePath, String facing) {
        this.pos = pos;
        this.lootTablePath = lootTablePath;
        this.facing = facing;
    }

    /**
     * Reads pos, then lootTablePath, then facing, matching the write order in encode; decode only
     * wraps this constructor for the channel.
     */
    public C2SPlaceLootChestPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.lootTablePath = buf.m_130277_();
        this.facing = buf.m_130277_();
    }

    public static C2SPlaceLootChestPacket decode(FriendlyByteBuf buf) {
        return new C2SPlaceLootChestPacket(buf);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130070_(lootTablePath);
        buf.m_130070_(facing);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // Unlike C2SDevActionPacket, a failed check here is answered with a chat message
            // before returning.
            if (!player.m_20310_(2)) {
                player.m_213846_(Component.m_237113_("§cSin permisos"));
                return;
            }

            Level level = player.m_9236_();
            ResourceLocation lootTable = new ResourceLocation(lootTablePath);
            // A name that m_122402_ does not resolve yields null, and the chest then faces SOUTH.
            Direction direction = Direction.m_122402_(facing);
            if (direction == null) direction = Direction.SOUTH;
            
            LootChestPlacerItem.placeLootChest(level, pos, lootTable, direction);
        });
        context.setPacketHandled(true);
    }
}
