/*
 * Immutable record of one scheduled event: an int type plus gt and msg strings, built through the
 * nested Builder. Fields never set on the builder stay 0 or null.
 */
package com.cyridor.library.yun.channel;

final class EventItem {

    final int eventType;
    final String gt;
    final String msg;

    static class Builder {

        private int eventType;
        private String gt;
        private String msg;

        Builder eventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        Builder gt(String gt) {
            this.gt = gt;
            return this;
        }

        Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * forUi and forBackground both return the builder unchanged and set no field, so items
         * built either way are identical.
         */
        Builder forUi() {
            return this;
        }

        EventItem build() {
            return new EventItem(this);
        }

        Builder forBackground() {
            return this;
        }
    }

    private EventItem(Builder builder) {

        eventType = builder.eventType;
        gt = builder.gt;
        msg = builder.msg;
    }
}
