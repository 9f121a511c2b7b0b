/*
 * Gson shape of the version check reply: a numeric code plus a data object describing the newest
 * release.
 */
package com.mimevio.smartcommunity.bean;

/**
 * Reply of the latest-version check; code 0 means success.
 */
public class UpdateBean {
    private int code;
    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    /**
     * downloadUrl may be relative; updateInstall "1" forces the update.
     */
    public static class DataBean {
        /**
         * A string, so it has to be parsed before it can be compared with the installed version
         * number.
         */
        private String versionCode;
        private String versionName;
        private String downloadUrl;
        private String updateLog;
        private String updateInstall;

        public String getVersionCode() { return versionCode; }
        public String getVersionName() { return versionName; }
        public String getDownloadUrl() { return downloadUrl; }
        public String getUpdateLog() { return updateLog; }
        public String getUpdateInstall() { return updateInstall; }
    }
}
