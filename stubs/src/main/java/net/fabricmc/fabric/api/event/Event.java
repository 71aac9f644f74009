// Stand-in for Fabric API: the invoker returns the first result that is not PASS.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.*;
import net.minecraft.world.InteractionResult;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Class<T> type;

    public Event(Class<T> type) { this.type = type; }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                Object result = method.invoke(listener, args);
                if (result != null && result != InteractionResult.PASS) return result;
            }
            return InteractionResult.PASS;
        }));
    }
}
