// Stand-in for the game's GameType; the id is the ordinal.
package net.minecraft.world.level;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public int m_46392_() {
        return ordinal();
    }

    /**
     * An unknown id gives survival.
     */
    public static GameType m_46393_(int id) {
        return id >= 0 && id < values().length ? values()[id] : SURVIVAL;
    }

    public Component m_151499_() {
        return Component.m_237115_("gameMode." + name().toLowerCase(Locale.ROOT));
    }
}
