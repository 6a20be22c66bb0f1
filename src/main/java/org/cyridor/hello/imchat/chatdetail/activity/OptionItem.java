package org.cyridor.hello.imchat.chatdetail.activity;

/**
 * One row of the chat settings list: a title, an optional value text, the row's view type and the
 * action that a click on it starts.
 */
class OptionItem {
    final String title;
    final String extra;
    final int type;
    final int actionType;

    private OptionItem(Builder builder) {
        title = builder.title;
        extra = builder.extra;
        type = builder.type;
        actionType = builder.actionType;
    }

    /** A builder holding this row's values, to change some of them. */
    Builder rebuild() {
        return new Builder().item(title, extra, type).actionType(actionType);
    }

    static class Builder {
        private String title;
        private String extra;
        private int type;
        private int actionType;

        Builder item(String title, int type) {
            return item(title, null, type);
        }

        Builder item(String title, String extra, int type) {
            this.title = title;
            this.extra = extra;
            this.type = type;
            return this;
        }

        Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        OptionItem build() {
            return new OptionItem(this);
        }
    }
}
