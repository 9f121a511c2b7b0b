/*
 * Gson shape of the visitor door-opening history: a page whose records each give the photo,
 * visited position, opening way label, visitor name and time.
 */
package com.mimevio.smartcommunity.bean;

import java.util.List;

/**
 * A page of door openings by the household's visitors.
 */
public class Visitor {
    /**
     * Null when the reply has no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * accessTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class RecordsBean {
        private String accessPhoto;
        private String visitorPosition;
        private String openWayLabel;
        private String name;
        /**
         * Text, not a date type; parse it with the pattern to order rows.
         */
        private String accessTime;

        public String getAccessPhoto() { return accessPhoto; }
        public String getVisitorPosition() { return visitorPosition; }
        public String getOpenWayLabel() { return openWayLabel; }
        public String getName() { return name; }
        public String getAccessTime() { return accessTime; }
    }
}
