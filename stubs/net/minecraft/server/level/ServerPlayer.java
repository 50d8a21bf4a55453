// Stand-in for the game's ServerPlayer: its game mode, and its messages go to the client's chat.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final Consumer<Component> connection;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, int permissionLevel, Consumer<Component> connection) {
        super(level, permissionLevel);
        this.connection = connection;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /**
     * Only stores the mode; the game also updates the client and abilities.
     */
    public boolean m_143403_(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    public GameType getGameMode() {
        return gameMode;
    }

    @Override
    public void m_213846_(Component message) {
        connection.accept(message);
    }
}
