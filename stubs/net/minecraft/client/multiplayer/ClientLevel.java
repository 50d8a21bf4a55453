// Stand-in for the game's ClientLevel: shows the time, weather and difficulty of the server's
// level (what the game's sync packets do); it has no server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) {
        super(true);
        this.serverLevel = serverLevel;
    }

    @Override
    public Difficulty m_46791_() {
        return serverLevel.m_46791_();
    }

    @Override
    public long m_46468_() {
        return serverLevel.m_46468_();
    }

    @Override
    public boolean m_46471_() {
        return serverLevel.m_46471_();
    }

    @Override
    public boolean m_46470_() {
        return serverLevel.m_46470_();
    }
}
