// Stand-in for the game's GuiGraphics: the stand-in renderer keeps what was drawn and where, so
// that a screen can be read back as lines.
package net.minecraft.client.gui;

import java.util.List;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        // A second text at the same row and centre replaces the first; the game draws both.
        rows.computeIfAbsent(y, k -> new TreeMap<>()).put(centerX, text.getString());
    }

    /**
     * Host: one line per row drawn, top to bottom, its texts left to right.
     */
    public List<String> lines() {
        return rows.values().stream().map(row -> String.join(" ", row.values())).toList();
    }
}
