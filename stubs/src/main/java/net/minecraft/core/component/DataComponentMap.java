// Stand-in for Minecraft: the map is its own builder.
package net.minecraft.core.component;

import java.util.*;

@SuppressWarnings("unchecked")
public record DataComponentMap(Map<DataComponentType<?>, Object> components) {
    public static DataComponentMap builder() { return new DataComponentMap(new HashMap<>()); }

    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public DataComponentMap addAll(DataComponentMap map) { components.putAll(map.components); return this; }
    public <T> DataComponentMap set(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    /**
     * Unlike Minecraft's, the built map is this same mutable object.
     */
    public DataComponentMap build() { return this; }
}
