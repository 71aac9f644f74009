// Stand-in for Minecraft: the same names give the same key object.
package net.minecraft.resources;

import java.util.*;
import net.minecraft.core.Registry;

@SuppressWarnings("unchecked")
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    private static final Map<ResourceKey<?>, ResourceKey<?>> KEYS = new HashMap<>();

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(new ResourceKey<>(registryKey == null ? null : registryKey.identifier, id), key -> key);
    }
}
