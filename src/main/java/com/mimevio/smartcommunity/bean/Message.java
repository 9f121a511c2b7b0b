package com.mimevio.smartcommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of notices. notifyType is "1" community news, "2" property notice or "3" personal
 * message.
 */
public class Message {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * Serializable so a list of them can travel in fragment arguments.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String notifyTime;
        private String notifyType;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getNotifyTime() { return notifyTime; }
        public String getNotifyType() { return notifyType; }
    }
}
