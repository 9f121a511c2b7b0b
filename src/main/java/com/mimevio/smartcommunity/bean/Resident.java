/*
 * Gson reply types for the door-opening history: one page holds a records list whose rows give the
 * photo, place, way, person, time and role of each opening.
 */
package com.mimevio.smartcommunity.bean;

import java.util.List;

/**
 * A page of the household's own door openings.
 */
public class Resident {
    /**
     * Null when the reply carries no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * accessTime is "yyyy-MM-dd HH:mm:ss"; roleValue may be null.
     */
    public static class RecordsBean {
        private String accessPhoto;
        private String location;
        private String accessWay;
        private String identityName;
        /**
         * Kept as text; parse it with that pattern before sorting or comparing times.
         */
        private String accessTime;
        private String roleValue;

        public String getAccessPhoto() { return accessPhoto; }
        public String getLocation() { return location; }
        public String getAccessWay() { return accessWay; }
        public String getIdentityName() { return identityName; }
        public String getAccessTime() { return accessTime; }
        public String getRoleValue() { return roleValue; }
    }
}
