// Stand-in for the game's Minecraft client, and the host of a singleplayer game: start it, join a
// player, aim by setting f_91077_, press use, read the chat and the open screen (f_91080_).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public HitResult f_91077_;
    @Nullable
    public Screen f_91080_;
    private final List<Component> chat = new ArrayList<>();
    private IntegratedServer server;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * One thread here: the work runs at once.
     */
    public void execute(Runnable work) {
        work.run();
    }

    /**
     * Null closes the screen; a new one is initialised at the window's GUI size.
     */
    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        // The size is fixed at 427 by 240, unlike the game, which uses the window's scaled GUI
        // size. The old screen also gets no removed() call here.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    @Nullable
    public IntegratedServer m_91092_() {
        return server;
    }

    public List<Component> getChat() {
        return chat;
    }

    /**
     * Host: starts a new singleplayer game whose data holds these loot tables.
     */
    public IntegratedServer startSingleplayer(Collection<ResourceLocation> lootTables) {
        f_91074_ = null;
        f_91077_ = null;
        f_91080_ = null;
        chat.clear();
        server = new IntegratedServer(lootTables);
        server.start();
        return server;
    }

    /**
     * Host: joins a player with this op level and connects the client to him.
     */
    public ServerPlayer joinPlayer(int permissionLevel) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), permissionLevel, chat::add);
        f_91074_ = new LocalPlayer(new ClientLevel(server.m_129783_()), permissionLevel, new ClientPacketListener(player));
        f_91074_.m_20084_(player.m_20148_());
        return player;
    }

    /**
     * Host: the player and the client hold a new stack of the item in that hand, each its own.
     */
    public void hold(InteractionHand hand, Item item) {
        f_91074_.m_21008_(hand, new ItemStack(item));
        f_91074_.f_108617_.getServerPlayer().m_21008_(hand, new ItemStack(item));
    }

    /**
     * Host: sneaking (or not) and the yaw, on the client and the server alike.
     */
    public void pose(boolean sneaking, float yaw) {
        for (LivingEntity player : List.of(f_91074_, f_91074_.f_108617_.getServerPlayer())) {
            player.m_20260_(sneaking);
            player.m_146922_(yaw);
        }
    }

    /**
     * Host: presses the use key at what f_91077_ aims at, hand by hand, as the game does.
     */
    public void pressUse() {
        ServerPlayer serverPlayer = f_91074_.f_108617_.getServerPlayer();
        for (InteractionHand hand : InteractionHand.values()) {
            if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true))) return;
            ItemStack stack = f_91074_.m_21120_(hand);
            ItemStack serverStack = serverPlayer.m_21120_(hand);
            InteractionResult result = InteractionResult.PASS;
            // Unlike the game, the server's item is called directly here, not through a packet
            // from the client.
            if (f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
                result = stack.m_41720_().m_6880_(stack, f_91074_, target, hand);
                serverStack.m_41720_().m_6880_(serverStack, serverPlayer, target, hand);
            } else if (f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
                result = stack.m_41720_().m_6225_(new UseOnContext(f_91074_, hand, hit));
                serverStack.m_41720_().m_6225_(new UseOnContext(serverPlayer, hand, hit));
            }
            if (result == InteractionResult.PASS) {
                result = stack.m_41720_().m_7203_(f_91074_.m_9236_(), f_91074_, hand).m_19089_();
                serverStack.m_41720_().m_7203_(serverPlayer.m_9236_(), serverPlayer, hand);
            }
            if (result != InteractionResult.PASS) return;
        }
    }
}
