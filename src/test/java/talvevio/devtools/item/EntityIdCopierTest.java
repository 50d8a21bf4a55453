/*
 * Checks the chat replies of the entity id copier: a plain use names the entity's type id, a
 * sneaking use shows its saved data, each as a header line followed by a line that copies its own
 * text when clicked. useOnNew makes a LivingEntity of the given type id, passes 7.5 to m_21153_,
 * sets the pose, aims at the entity and presses use, so each use adds two chat lines. The last
 * test reads the item's two tooltip lines.
 */
package talvevio.devtools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talvevio.devtools.TestGame.MC;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import talvevio.devtools.TestGame;
import talvevio.devtools.registry.ModItems;

class EntityIdCopierTest {
    private static LivingEntity useOnNew(ServerPlayer player, String type, boolean sneaking) {
        LivingEntity entity = new LivingEntity(new EntityType<>(new ResourceLocation(type)), player.m_284548_());
        // This 7.5 reappears as Health:7.5f in the saved data, which ties that text to this
        // entity.
        entity.m_21153_(7.5F);
        MC.pose(sneaking, 0);
        MC.f_91077_ = new EntityHitResult(entity);
        MC.pressUse();
        return entity;
    }

    /**
     * Checks a clickable chat line: its text is what a click copies, in this colour.
     */
    private static void assertCopyLine(Component line, String text, ChatFormatting color) {
        Style style = line.m_7383_();
        assertEquals(text, line.getString());
        // The click action and its value must both match the shown text, so exactly what is read
        // is what gets copied.
        assertEquals(ClickEvent.Action.COPY_TO_CLIPBOARD, style.getClickEvent().getAction());
        assertEquals(text, style.getClickEvent().getValue());
        assertEquals("Click to copy", style.getHoverEvent().getValue(HoverEvent.Action.f_130831_).getString());
        // The colour tells the two kinds of line apart: yellow for an id, green for data.
        assertEquals(color, style.getColor());
    }

    @Test
    void useAnswersWithTheEntityTypeIdToCopy() throws Exception {
        ServerPlayer player = TestGame.start(2);
        MC.hold(InteractionHand.MAIN_HAND, ModItems.ENTITY_ID_COPIER.get());
        useOnNew(player, "minecraft:zombie", false);
        useOnNew(player, "mymod:golem", false);

        List<Component> chat = MC.getChat();
        // Two uses at two lines each give four lines.
        assertEquals(4, chat.size());
        assertEquals("Entity id of minecraft:zombie:", chat.get(0).getString());
        assertCopyLine(chat.get(1), "minecraft:zombie", ChatFormatting.YELLOW);
        assertEquals("Entity id of mymod:golem:", chat.get(2).getString());
        assertCopyLine(chat.get(3), "mymod:golem", ChatFormatting.YELLOW);
    }

    @Test
    void sneakingUseAnswersWithTheEntitysSavedData() throws Exception {
        ServerPlayer player = TestGame.start(2);
        MC.hold(InteractionHand.MAIN_HAND, ModItems.ENTITY_ID_COPIER.get());
        LivingEntity cow = useOnNew(player, "minecraft:cow", true);

        List<Component> chat = MC.getChat();
        assertEquals("Entity data of minecraft:cow:", chat.get(0).getString());
        String data = chat.get(1).getString();
        // The data line is checked against its own text, since its full content is not fixed by
        // the test.
        assertCopyLine(chat.get(1), data, ChatFormatting.GREEN);
        assertTrue(data.contains("Health:7.5f"), data);
        long most = cow.m_20148_().getMostSignificantBits();
        // The UUID is saved as an int array whose first two ints are the high and low halves of
        // the most significant bits; the trailing comma requires further ints to follow.
        assertTrue(data.contains("UUID:[I;" + (int) (most >> 32) + "," + (int) most + ","), data);

        // A player's type is not saved with the world, yet its data is shown all the same
        ServerPlayer other = new ServerPlayer(player.m_284548_(), 0, message -> {});
        MC.f_91077_ = new EntityHitResult(other);
        // The pose is still sneaking from the cow use, so this use asks for data.
        MC.pressUse();
        // Its two lines follow the cow's, at indexes 2 and 3.
        assertEquals("Entity data of minecraft:player:", MC.getChat().get(2).getString());
        String playerData = MC.getChat().get(3).getString();
        assertTrue(playerData.contains("Health:20.0f"), playerData);
    }

    @Test
    void theTooltipHasTwoLines() throws Exception {
        TestGame.start(2);
        ItemStack stack = new ItemStack(ModItems.ENTITY_ID_COPIER.get());
        List<Component> lines = new ArrayList<>();
        // The level argument is null, so this tooltip must be built without one.
        stack.m_41720_().m_7373_(stack, null, lines, () -> false);
        assertEquals(List.of("Use on an entity: copy its id", "Sneak + use: copy its data"),
                lines.stream().map(Component::getString).toList());
    }
}
