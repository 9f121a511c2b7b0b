package com.mimevio.smartcommunity.bean;

/**
 * Call history; its rows carry nothing the app reads yet.
 */
public class Call {
    public static class RecordsBean {
    }
}
