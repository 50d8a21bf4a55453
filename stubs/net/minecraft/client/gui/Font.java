// Stand-in for the game's Font: the stand-in renderer keeps texts, not glyphs.
package net.minecraft.client.gui;

public class Font {
}
