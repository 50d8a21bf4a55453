// Stand-in for the game's EditBox: a one-line text field; each change goes to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        setAndRespond(text);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_257771_(@Nullable Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    private void setAndRespond(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_93696_()) return false;
        // The game inserts at the cursor and rejects characters chat disallows.
        setAndRespond(value + codePoint);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Backspace deletes the last character
        if (!m_93696_() || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) setAndRespond(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // The game's screen does the focusing; its box moves the cursor instead.
        m_93692_(true);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The game left-aligns text and hides the hint while focused.
        Component shown = value.isEmpty() && hint != null ? hint : Component.m_237113_(value);
        graphics.m_280653_(font, shown, m_252754_() + m_5711_() / 2, m_252907_() + (m_93694_() - 8) / 2, 0xE0E0E0);
    }
}
