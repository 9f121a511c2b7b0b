package com.mimevio.smartcommunity.base;

/**
 * EventBus event: a message (the EventConfig texts) and, for the unread counts, a total.
 */
public class CommonEvent {
    private final String message;
    private final Integer total;

    public CommonEvent(String message) {
        this(message, null);
    }

    public CommonEvent(String message, Integer total) {
        this.message = message;
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotal() {
        return total;
    }
}
