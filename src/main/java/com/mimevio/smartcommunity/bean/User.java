/*
 * Gson shape of the user info reply: the account sits inside a sysUser wrapper, reached with
 * getSysUser.
 */
package com.mimevio.smartcommunity.bean;

/**
 * Reply of admin/user/info and bindPhone: {"sysUser": {...}}.
 */
public class User {
    private oneUser sysUser;

    /**
     * Null when the reply lacks sysUser, so callers should check before reading the account.
     */
    public oneUser getSysUser() { return sysUser; }

    /**
     * The signed-in account. userId is an int because callers compare it with ==. callFlag is "0"
     * when call forwarding is on and "1" when it is off.
     */
    public static class oneUser {
        /**
         * A missing userId reads as 0, not null, since the field is a primitive.
         */
        private int userId;
        private String householdId;
        private String phone;
        private String projectId;
        private String projectName;
        private String realName;
        private String avatar;
        private String sipName;
        private String sipPassword;
        private String callFlag;
        private String callPhone;
        private String email;

        public int getUserId() { return userId; }
        public String getHouseholdId() { return householdId; }
        public String getPhone() { return phone; }
        /**
         * Only phone, realName, callFlag, callPhone and email have setters, so a profile edit can
         * update the held account without a new fetch; the other fields change only by parsing a
         * reply.
         */
        public void setPhone(String phone) { this.phone = phone; }
        public String getProjectId() { return projectId; }
        public String getProjectName() { return projectName; }
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public String getAvatar() { return avatar; }
        public String getSipName() { return sipName; }
        public String getSipPassword() { return sipPassword; }
        public String getCallFlag() { return callFlag; }
        public void setCallFlag(String callFlag) { this.callFlag = callFlag; }
        public String getCallPhone() { return callPhone; }
        public void setCallPhone(String callPhone) { this.callPhone = callPhone; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
    }
}
