// Stand-in for the game's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    long m_188505_();

    static RandomSource m_216327_() {
        return new Random()::nextLong;
    }
}
