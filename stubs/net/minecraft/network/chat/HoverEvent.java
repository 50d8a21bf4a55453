// Stand-in for the game's HoverEvent.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) {
        return this.action == action ? (T) value : null;
    }

    /**
     * Unlike the game's, no item or entity actions exist here.
     */
    public static class Action<T> {
        // SHOW_TEXT
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
