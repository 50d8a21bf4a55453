// Stand-in for the game's Style: click and hover events and a colour.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, null, null);
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;
    /**
     * Only these three are kept; the game's Style also carries bold, italic and other formatting.
     */
    private final ChatFormatting color;

    private Style(ClickEvent clickEvent, HoverEvent hoverEvent, ChatFormatting color) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.color = color;
    }

    public Style m_131142_(ClickEvent event) {
        return new Style(event, hoverEvent, color);
    }

    public Style m_131144_(HoverEvent event) {
        return new Style(clickEvent, event, color);
    }

    public Style m_131140_(ChatFormatting formatting) {
        return new Style(clickEvent, hoverEvent, formatting);
    }

    @Nullable
    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    @Nullable
    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }

    @Nullable
    public ChatFormatting getColor() {
        return color;
    }
}
