/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions for BaseMVPActivity. Not generic on purpose: raw subclasses of a generic
 * class see its List<String> parameters erased, so SettingActivity could not override them.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    /** Asks for the perms not granted yet (explaining with rationale when Android advises it). */
    public void requestPermissions(String rationale, int code, String... perms) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, p);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(code, Arrays.asList(perms));
            return;
        }
        String[] ask = missing.toArray(new String[0]);
        if (explain) {
            new AlertDialog.Builder(this).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(this, ask, code))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, ask, code);
        }
    }

    /** Called with the permissions of requestCode that are granted. */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
        }
        if (!granted.isEmpty()) onPermissionsGranted(requestCode, granted);
    }
}
