// Stand-in for the game's Direction.
package net.minecraft.core;

import java.util.Locale;

import javax.annotation.Nullable;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };
    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Direction m_122424_() {
        // The constants come in opposite pairs
        return values()[ordinal() ^ 1];
    }

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Nullable
    public static Direction m_122402_(@Nullable String name) {
        for (Direction direction : values()) {
            if (direction.m_122433_().equals(name)) return direction;
        }
        return null;
    }

    /**
     * The horizontal direction of a yaw: 0 is south, 90 west, 180 north, 270 east.
     */
    public static Direction m_122364_(double yaw) {
        return BY_2D[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }
}
