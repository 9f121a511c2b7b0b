/* Stand-in for the JPush push SDK (not served by any registry): a plain replacement; pushes arrive
   as the broadcasts listed in JPushMessageReceiver. */
package cn.jpush.android.api;

/** A custom (silent) message: its text and the extras JSON. */
public class CustomMessage {
    public String message;
    public String extra;
}
