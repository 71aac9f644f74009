// Stand-in for Minecraft: a data-driven registry loads its values from data files.
package net.minecraft.core;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Function<Identifier, T> loader;

    public Registry() { this(id -> null); }
    public Registry(Function<Identifier, T> loader) { this.loader = loader; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * An unknown id is asked of the loader and kept if found; a Minecraft registry returns only
     * what was registered.
     */
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(values.computeIfAbsent(id, loader)); }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return getOptional(key.identifier()).map(value -> new Holder.Reference<>(key, value)); }

    @SuppressWarnings("unchecked")
    public <R> Registry<R> lookupOrThrow(ResourceKey<Registry<R>> key) { return (Registry<R>) getOptional(key.identifier()).orElseThrow(); }

    public static Stream<JsonObject> read(String path) {
        return ClassLoader.getSystemClassLoader().resources(path).map(url -> {
            try {
                return JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
