/* Stand-in for the update-app library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.vector.update_app.listener;

/** Receives exceptions thrown while checking or downloading an update. */
public interface ExceptionHandler {
    void onException(Exception e);
}
