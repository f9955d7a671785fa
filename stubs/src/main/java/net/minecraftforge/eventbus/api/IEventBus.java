// Stand-in for Forge's IEventBus: listeners by event type; post says whether the event was cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    List<Consumer<Event>> listeners();

    static IEventBus create() {
        List<Consumer<Event>> listeners = new ArrayList<>();
        return () -> listeners;
    }

    default <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners().add(event -> { if (type.isInstance(event)) listener.accept(type.cast(event)); });
    }

    @SuppressWarnings("unchecked")
    default void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            addListener((Class<Event>) m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(statics ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            });
        }
    }

    default boolean post(Event event) {
        // Every listener runs in the order added, even after one cancels, while Forge orders by
        // priority and skips listeners not marked to receive cancelled events.
        for (Consumer<Event> listener : new ArrayList<>(listeners())) listener.accept(event);
        return event.isCanceled();
    }
}
