package talvevio.devtools.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EntityIdCopierItem extends Item {

    private static final String KEY_TOOLTIP = "item.devtools.entity_id_copier.tooltip";
    private static final String KEY_TOOLTIP_SHIFT = "item.devtools.entity_id_copier.tooltip.shift";
    private static final String KEY_CLICK_TO_COPY = "message.devtools.entity_id_copier.click_to_copy";

    public EntityIdCopierItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Entity interactions fire on both logical sides; returning early on the client keeps the
        // chat messages from being sent twice and leaves the work to the server.
        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Get the entity ID
        String entityId = target.m_6095_().m_204041_()
                .m_205785_().m_135782_()
                .toString();

        // Sneaking switches the output from the type id to the entity's full saved data; both
        // branches send a plain message first and then a clickable line whose click event copies
        // the text.
        if (player.m_6144_()) {
            // Shift-right-click: copy NBT data with clickable copy button
            CompoundTag nbt = new CompoundTag();
            // The tag starts empty and is filled by the entity's own save logic, so the copied
            // text is whatever that entity writes, which can be long for entities with inventories
            // or effects. A type that is not saved with the world, such as a player, writes nothing
            // there, so its data is then written without the type id.
            if (!target.m_20223_(nbt)) {
                target.m_20240_(nbt);
            }
            String nbtData = nbt.toString();
            
            // The copied string and the shown string are the same value, so what the player sees
            // is exactly what lands on the clipboard.
            Component clickableNbt = Component.m_237113_(nbtData)
                    .m_130948_(Style.f_131099_
                            .m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, nbtData))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237115_(KEY_CLICK_TO_COPY)))
                            .m_131140_(ChatFormatting.GREEN));
            
            player.m_213846_(Component.m_237110_(
                    "message.devtools.entity_id_copier.nbt_copied", entityId));
            player.m_213846_(clickableNbt);
        } else {
            // Normal right-click: copy entity ID with clickable copy button
            Component clickableId = Component.m_237113_(entityId)
                    .m_130948_(Style.f_131099_
                            .m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, entityId))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237115_(KEY_CLICK_TO_COPY)))
                            .m_131140_(ChatFormatting.YELLOW));
            
            player.m_213846_(Component.m_237110_(
                    "message.devtools.entity_id_copier.id_copied", entityId));
            player.m_213846_(clickableId);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both tooltip lines are plain translation keys with no arguments, so their wording lives
        // entirely in the language files.
        tooltip.add(Component.m_237115_(KEY_TOOLTIP));
        tooltip.add(Component.m_237115_(KEY_TOOLTIP_SHIFT));
    }
}
