/*
 * Abstract base for events that carry a set of integer event types and a flag choosing main-thread
 * or background callbacks, both taken from a self-typed builder; subclasses supply
 * notifyBeforeData.
 */
package com.cyridor.library.yun.event;

import java.util.ArrayList;

public abstract class Event {
    protected final ArrayList<Integer> types;
    protected final boolean notifyOnUi;

    /**
     * Takes the builder's list object itself, not a copy, so types added to that builder
     * afterwards also appear in this event.
     */
    public Event(EventBuilder<?> builder) {
        this.types = builder.types;
        this.notifyOnUi = builder.notifyOnUi;
    }

    /**
     * 是否包含该通知类型
     */
    public boolean contain(int eventType) {
        return !types.isEmpty() && types.contains(eventType);
    }

    public boolean hasEvent(int eventType) {
        return types.stream().anyMatch(integer -> integer == eventType);
    }

    public abstract void notifyBeforeData();

    public static abstract class EventBuilder<T extends EventBuilder<T>> {
        private final ArrayList<Integer> types = new ArrayList<>();
        /**
         * Defaults to false, so callbacks run in the background unless notifyOnUi is called.
         */
        private boolean notifyOnUi;

        protected abstract T self();

        /**
         * 添加关注的事件类型
         *
         * @param eventType 事件类型 {@see EventType}
         */
        public T type(int eventType) {
            if (!this.types.contains(eventType)) {
                this.types.add(eventType);
            }
            return self();
        }

        /**
         * 在主线程回调
         */
        public T notifyOnUi() {
            this.notifyOnUi = true;
            return self();
        }

        /**
         * 在后台回调
         */
        public T notifyOnBackground() {
            this.notifyOnUi = false;
            return self();
        }

    }
}
