/* Stand-in for the JPush push SDK (not served by any registry): a plain replacement; pushes arrive
   as the broadcasts listed in JPushMessageReceiver. */
package cn.jpush.android.api;

/** A notification push: title, content and the extras JSON. */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
