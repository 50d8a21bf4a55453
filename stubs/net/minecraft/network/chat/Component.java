// Stand-in for the game's Component: a literal or a translatable text with its style.
package net.minecraft.network.chat;

public interface Component {
    /**
     * The text as shown, with translation keys resolved from the loaded language files.
     */
    String getString();

    Style m_7383_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
