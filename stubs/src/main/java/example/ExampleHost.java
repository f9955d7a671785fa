// The example host: does the Forge loader's and the game's part for the stand-in of Minecraft and
// Forge. It finds the mod as the loader does, posts the registry and client events, and makes the renderers.
package example;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ExampleHost {
    public static final Map<String, Map<ResourceLocation, Object>> REGISTERED = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRenderer<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    private static boolean loaded;

    private ExampleHost() {}

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ExampleHost.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        Matcher id;
        try (InputStream in = toml.openStream()) {
            id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Only the first modId in mods.toml is read, whereas Forge loads every mod the file lists.
        if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = id.group(1);
        // Only the en_us language file is loaded into Component.LANGUAGE.
        try (Reader lang = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, Map.class));
        }

        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        // RegisterEvent is posted for these five registries only, whereas Forge posts one for
        // every registry.
        for (var key : List.of(ForgeRegistries.BLOCKS.getRegistryKey(), ForgeRegistries.ITEMS.getRegistryKey(),
                ForgeRegistries.ENTITY_TYPES.getRegistryKey(), ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey(), Registries.f_279569_)) {
            RegisterEvent event = new RegisterEvent(key);
            modBus.post(event);
            REGISTERED.put(key.location().path(), event.entries);
        }

        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        Function<ModelLayerLocation, ModelPart> baker = layer -> {
            var definition = layers.layers.get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.get().bakeRoot();
        };
        renderers.entities.forEach((type, provider) -> ENTITY_RENDERERS.put(type, provider.create(new EntityRendererProvider.Context(baker))));
        renderers.blockEntities.forEach((type, provider) -> BLOCK_ENTITY_RENDERERS.put(type, provider.create(new BlockEntityRendererProvider.Context(baker))));
    }

    public static ResourceLocation idOf(Object registered) {
        for (Map<ResourceLocation, Object> entries : REGISTERED.values()) {
            for (Map.Entry<ResourceLocation, Object> e : entries.entrySet()) if (e.getValue() == registered) return e.getKey();
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        load();
        REGISTERED.forEach((registry, entries) -> entries.keySet().forEach(id -> System.out.println(registry + " " + id)));
        for (Object value : REGISTERED.get("creative_mode_tab").values()) {
            CreativeModeTab tab = (CreativeModeTab) value;
            System.out.println("tab " + idOf(tab) + " \"" + tab.title().getString() + "\", icon " + idOf(tab.icon().getItem()));
            for (ItemStack stack : tab.items()) System.out.println("  item " + idOf(stack.getItem()));
        }
        NetworkRegistry.CHANNELS.keySet().forEach(name -> System.out.println("channel " + name));
        ENTITY_RENDERERS.forEach((type, r) -> System.out.println("renderer " + idOf(type) + " -> " + r.getClass().getSimpleName()));
        BLOCK_ENTITY_RENDERERS.forEach((type, r) -> System.out.println("renderer " + idOf(type) + " -> " + r.getClass().getSimpleName()));
    }
}
