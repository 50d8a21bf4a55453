// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    /**
     * Ignores both durations, which the game stores to time the weather.
     */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public Difficulty m_46791_() {
        return server.getDifficulty();
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }
}
