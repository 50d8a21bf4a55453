/*
 * Carries one developer action from client to server as an action tag plus three generic payload
 * slots, and applies it to the sending player or their level. The channel set up in ModNetwork
 * calls encode on the client, then decode and handle on the server. handle queues the work and
 * marks the packet handled at once. Inside the queued work, the sender must be present and pass
 * the m_20310_(2) gate before the switch picks a branch, and each branch reports back with a chat
 * message.
 */
package talvevio.devtools.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.NetworkEvent;

public class C2SDevActionPacket {

    public enum ActionType {
        GAMEMODE(0),
        SPECTATOR(1),
        DIFFICULTY(2),
        TIME(3),
        WEATHER(4),
        FREEZE_TIME(5),
        HEAL(6);

        private final int id;

        ActionType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Only one payload field matters per action: GAMEMODE and WEATHER read intValue, SPECTATOR,
     * DIFFICULTY and FREEZE_TIME read boolValue, TIME reads longValue, and HEAL reads none, so the
     * unused slots can hold any value.
     */
    private final ActionType action;
    private final boolean boolValue;
    private final long longValue;
    private final int intValue;

    public C2SDevActionPacket(ActionType action, boolean boolValue, long longValue, int intValue) {
        this.action = action;
        this.boolValue = boolValue;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    /**
     * Writes action, boolValue, longValue and intValue in that order; decode must read the same
     * four in the same order or every later field shifts.
     */
    public static void encode(C2SDevActionPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        buf.writeBoolean(msg.boolValue);
        buf.writeLong(msg.longValue);
        buf.m_130130_(msg.intValue);
    }

    public static C2SDevActionPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, which is what lines these reads up
        // with the write order in encode.
        return new C2SDevActionPacket(buf.m_130066_(ActionType.class), buf.readBoolean(), buf.readLong(), buf.m_130242_());
    }

    public static void handle(C2SDevActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the body to the server's main thread, and setPacketHandled below runs
        // before it, so marking the packet handled does not depend on whether the body returns
        // early.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }

            // A failed check is silent here, while C2SPlaceLootChestPacket answers the same
            // m_20310_(2) check with a chat message.
            if (!player.m_20310_(2)) {
                return; // Failsafe
            }

            switch (msg.action) {
                case GAMEMODE -> {
                    GameType type = GameType.m_46393_(msg.intValue);
                    player.m_143403_(type);
                    player.m_213846_(Component.m_237110_("commands.gamemode.success.self", type.m_151499_()));
                }
                case SPECTATOR -> {
                    // Turning spectator off always lands in SURVIVAL, not in whatever mode the
                    // player had before.
                    GameType type = msg.boolValue ? GameType.SPECTATOR : GameType.SURVIVAL;
                    player.m_143403_(type);
                    player.m_213846_(Component.m_237110_("commands.gamemode.success.self", type.m_151499_()));
                }
                case DIFFICULTY -> {
                    MinecraftServer server = player.m_284548_().m_7654_();
                    // false selects NORMAL rather than the previous difficulty, and the change
                    // goes through the server object, not the sender's level.
                    Difficulty newDifficulty = msg.boolValue ? Difficulty.PEACEFUL : Difficulty.NORMAL;
                    server.m_129827_(newDifficulty, true);
                    player.m_213846_(Component.m_237110_("commands.difficulty.success", newDifficulty.m_19033_()));
                }
                case TIME -> {
                    player.m_284548_().m_8615_(msg.longValue);
                    // The level gets the full value, but the message shows only the remainder
                    // modulo 24000: 30000 reports 6000, and because Java's remainder keeps the
                    // sign, -1000 reports -1000.
                    int dayTime = (int) (msg.longValue % 24000L);
                    player.m_213846_(Component.m_237110_("commands.time.set", dayTime));
                }
                case WEATHER -> {
                    // intValue is a bit mask with bit 0 for rain and bit 1 for thunder: 3 gives
                    // thunder, 1 gives rain, and both 0 and 2 fall through to the clear branch,
                    // because thunder without the rain bit has no case of its own.
                    boolean raining = (msg.intValue & 1) != 0;
                    boolean thundering = (msg.intValue & 2) != 0;
                    ServerLevel level = player.m_284548_();
                    if (raining && thundering) {
                        level.m_8606_(0, 6000, true, true);
                        player.m_213846_(Component.m_237115_("commands.weather.set.thunder"));
                    } else if (raining) {
                        level.m_8606_(0, 6000, true, false);
                        player.m_213846_(Component.m_237115_("commands.weather.set.rain"));
                    } else {
                        level.m_8606_(6000, 0, false, false);
                        player.m_213846_(Component.m_237115_("commands.weather.set.clear"));
                    }
                }
                case FREEZE_TIME -> {
                    GameRules.BooleanValue rule = player.m_284548_().m_7654_().m_129900_().m_46170_(GameRules.f_46140_);
                    // boolValue means freeze, so it is inverted before being stored: true stores
                    // false, and the message reports false.
                    boolean doDaylightCycle = !msg.boolValue;
                    rule.m_46246_(doDaylightCycle, player.m_284548_().m_7654_());
                    player.m_213846_(Component.m_237110_("commands.gamerule.set", "doDaylightCycle", String.valueOf(doDaylightCycle)));
                }
                case HEAL -> {
                    // HEAL reads no payload field, so every value set here is fixed.
                    player.m_21153_(player.m_21233_());
                    player.m_36324_().m_38705_(20);
                    player.m_36324_().m_38717_(20f);
                    player.m_213846_(Component.m_237115_("devtools.message.healed"));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
