// Stand-in for the game's ChatFormatting (the colours that the mod uses).
package net.minecraft;

/**
 * There are only two constants here, unlike the game's enum, which has every chat colour and
 * format.
 */
public enum ChatFormatting {
    GREEN,
    YELLOW
}
