// Stand-in for Forge's mod loader (FML). Host entry point: loadMods() reads every
// META-INF/mods.toml on the classpath, constructs each mod's @Mod class, registers the mod's
// @Mod.EventBusSubscriber classes for the client side, then posts the registry events.
package net.minecraftforge.fml;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModContainer active;

    private ModLoader() {
    }

    /**
     * The mod whose constructor is running.
     */
    public static ModContainer activeContainer() {
        return active;
    }

    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModContainer> loaded = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // The mod's own classes are those beside its mods.toml
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            List<Config> mods;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods = new TomlParser().parse(reader).get("mods");
            }
            for (Config mod : mods) {
                String modId = mod.get("modId");
                String displayName = mod.get("displayName");
                ModContainer container = new ModContainer(modId, () -> displayName);
                ModList.get().add(container);
                Language.load(modId);
                active = container;
                for (Class<?> type : classes) {
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(modId)) {
                        type.getConstructor().newInstance();
                    }
                }
                // A subscriber whose modid is left at its empty default is never registered here,
                // while Forge falls back to the id of the mod that owns the class.
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // The stand-in runs the client of a singleplayer game
                    if (subscriber != null && subscriber.modid().equals(modId)
                            && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus()
                                : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
                active = null;
                loaded.add(container);
            }
        }
        // Items first, then creative tabs
        for (RegisterEvent event : List.of(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey()),
                new RegisterEvent(Registries.f_279569_))) {
            // RegisterEvent is posted for just the item and creative-tab registries, on each
            // loaded mod's bus in load order, whereas Forge posts it for every registry.
            for (ModContainer container : loaded) {
                container.getEventBus().post(event);
            }
        }
    }
}
