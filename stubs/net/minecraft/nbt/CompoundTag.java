// Stand-in for the game's CompoundTag: named values, written as SNBT by toString.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /**
     * A UUID is stored as four ints, as in the game.
     */
    public void m_128362_(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        values.put(key, new int[] { (int) (most >> 32), (int) most, (int) (least >> 32), (int) least });
    }

    /**
     * A list of doubles (in the game a ListTag of DoubleTags).
     */
    public void putDoubles(String key, double... value) {
        values.put(key, value.clone());
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    @Override
    public String toString() {
        StringJoiner result = new StringJoiner(",", "{", "}");
        // Keys stay in insertion order and unquoted; the game sorts them and quotes unusual ones.
        values.forEach((key, value) -> result.add(key + ":" + snbt(value)));
        return result.toString();
    }

    private static String snbt(Object value) {
        if (value instanceof String text) {
            // Always double quotes; the game picks single quotes for text containing a double
            // quote.
            return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        } else if (value instanceof Float number) {
            return number + "f";
        } else if (value instanceof int[] ints) {
            StringJoiner result = new StringJoiner(",", "[I;", "]");
            for (int i : ints) result.add(String.valueOf(i));
            return result.toString();
        }
        StringJoiner result = new StringJoiner(",", "[", "]");
        for (double d : (double[]) value) result.add(d + "d");
        return result.toString();
    }
}
