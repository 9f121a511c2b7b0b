package com.mimevio.smartcommunity.bean;

/**
 * The extras of a push notification.
 */
public class PushMessage {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
