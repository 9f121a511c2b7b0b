/* Stand-in for the update-app library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.vector.update_app;

import java.io.Serializable;

/** What the update check found: whether there is an update, its version, apk url, log and whether it is forced. */
public class UpdateAppBean implements Serializable {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;

    public UpdateAppBean setUpdate(String update) { this.update = update; return this; }
    public UpdateAppBean setNewVersion(String newVersion) { this.newVersion = newVersion; return this; }
    public UpdateAppBean setApkFileUrl(String apkFileUrl) { this.apkFileUrl = apkFileUrl; return this; }
    public UpdateAppBean setUpdateLog(String updateLog) { this.updateLog = updateLog; return this; }
    public UpdateAppBean setConstraint(boolean constraint) { this.constraint = constraint; return this; }

    public String getUpdate() { return update; }
    public String getNewVersion() { return newVersion; }
    public String getApkFileUrl() { return apkFileUrl; }
    public String getUpdateLog() { return updateLog; }
    public boolean isConstraint() { return constraint; }

    /** True when the check answered "Yes". */
    public boolean isUpdate() { return "Yes".equals(update); }
}
