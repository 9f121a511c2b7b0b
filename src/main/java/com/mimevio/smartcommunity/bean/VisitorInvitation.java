/*
 * Gson shape of the visitor invitation list: one page of records, each invitation with a status
 * code and label, visitor details, visit time, party size and access code.
 */
package com.mimevio.smartcommunity.bean;

import java.util.List;

/**
 * A page of the household's visitor invitations.
 */
public class VisitorInvitation {
    /**
     * Null when the reply has no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * One invitation; status runs "1".."5" ("4" = voided) and visitTime is
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static class RecordsBean {
        private String id;
        private String status;
        /**
         * statusLabel carries the text form of the code in status.
         */
        private String statusLabel;
        private String name;
        private String sex;
        private String visitorPosition;
        private String visitTime;
        private String visitorCount;
        private String accessCode;

        public String getId() { return id; }
        public String getStatus() { return status; }
        public String getStatusLabel() { return statusLabel; }
        public String getName() { return name; }
        public String getSex() { return sex; }
        public String getVisitorPosition() { return visitorPosition; }
        public String getVisitTime() { return visitTime; }
        public String getVisitorCount() { return visitorCount; }
        public String getAccessCode() { return accessCode; }
    }
}
