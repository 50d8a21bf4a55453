// Stand-in for Forge's SimpleChannel: a message is encoded with its id, then read back on the
// server side of the singleplayer connection, decoded and handed to its handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Integer> idByType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) {
            throw new IllegalArgumentException("Message index " + index + " is already used on channel " + name);
        }
        byId.put(index, new Message<>(encoder, decoder, messageConsumer));
        idByType.put(messageType, index);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Integer id = idByType.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(id);
        ((Message<M>) byId.get(id)).encoder().accept(message, buf);
        // The message is decoded and handled at once on the calling thread, before sendToServer
        // returns, whereas Forge writes it to the connection and handles it later on the network
        // thread.
        receive(buf);
    }

    /**
     * The server side: reads the id, decodes and handles the message for the connected player.
     */
    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf) {
        Message<M> message = (Message<M>) byId.get(buf.m_130242_());
        M decoded = message.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_.f_108617_.getServerPlayer());
        message.handler().accept(decoded, () -> context);
    }

    /**
     * Host: the registered message types in id order.
     */
    public List<Class<?>> messageTypes() {
        List<Class<?>> types = new ArrayList<>(idByType.keySet());
        types.sort((a, b) -> idByType.get(a) - idByType.get(b));
        return types;
    }
}
