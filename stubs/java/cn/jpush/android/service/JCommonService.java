/* Stand-in for the JPush push SDK (not served by any registry): a plain replacement; pushes arrive
   as the broadcasts listed in JPushMessageReceiver. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service an app declares for the push SDK; nothing binds to it. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
