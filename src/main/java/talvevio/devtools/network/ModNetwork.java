/*
 * Creates the mod's single network channel and registers the three client-to-server packets on it,
 * each with its encode, decode and handle methods.
 */
package talvevio.devtools.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates compare against the same string, so a connection is accepted only
     * when the other side reports exactly "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("devtools", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Grows by one per registration and is never reset, so the packets get ids 0, 1 and 2 in the
     * order below; both sides need that same order, and a second register call would continue at
     * 3.
     */
    private static int packetId = 0;

    public static void register() {
        // C2SDevActionPacket supplies static methods that take the message first, while the other
        // two use instance methods; both shapes fit the same functional parameters.
        CHANNEL.registerMessage(
                packetId++,
                C2SDevActionPacket.class,
                C2SDevActionPacket::encode,
                C2SDevActionPacket::decode,
                C2SDevActionPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                C2SPlaceLootChestPacket.class,
                C2SPlaceLootChestPacket::encode,
                C2SPlaceLootChestPacket::decode,
                C2SPlaceLootChestPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                C2SUpdateLootSelectionPacket.class,
                C2SUpdateLootSelectionPacket::encode,
                C2SUpdateLootSelectionPacket::decode,
                C2SUpdateLootSelectionPacket::handle
        );
    }
}
