/*
 * Shows the SIP account registration state and lets the user dial an address through the shared
 * core from LinphoneManager. A listener on that core refreshes the account label and LED when
 * registration changes, and opens the incoming or outgoing call screen when the call state
 * changes. The listener is attached in onCreate and onResume and detached in onPause. A static
 * reference to the current activity is set in onCreate and cleared in onDestroy, and instance()
 * hands it to the code that builds intents. Each onStart checks the microphone and camera
 * permissions and asks for any that are missing.
 */
package com.mimevio.smartcommunity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.phone.LinphonePreferences;

import java.util.ArrayList;

import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.mediastream.Log;

public class LinphoneActivity extends AppCompatActivity {
    /**
     * Holds the latest created activity; onDestroy clears it only if it still points at the
     * activity being destroyed.
     */
    private static LinphoneActivity instance;
    private EditText mSipAddressToCall;
    private LinphoneCoreListener mCoreListener;
    private ImageView mLed;
    private TextView mTvAccount;
    private TextView mTvStatus;

    /**
     * True from onCreate until onDestroy of the activity held in the static field.
     */
    static final boolean isInstanciated() {
        return instance != null;
    }

    /**
     * Throws instead of returning null, so the intents built with it only work after onCreate has
     * set the field.
     */
    public static final LinphoneActivity instance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("LinphoneActivity not instantiated yet");
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linphone);
        this.mLed = findViewById(R.id.led);
        this.mTvAccount = findViewById(R.id.tv_account);
        this.mTvStatus = findViewById(R.id.tv_status);
        LinphonePreferences.instance().firstLaunchSuccessful();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory();
        }
        // Must be set before the listener or click handler can fire, since both build intents with
        // instance().
        instance = this;
        this.mCoreListener = new LinphoneCoreListenerBase() {
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig proxy, LinphoneCore.RegistrationState state, String smessage) {
                // The lookup matches on the proxy's identity, realm and domain and may give null;
                // the condition below tests for null before it calls getDomain().
                LinphoneAuthInfo authInfo = lc.findAuthInfo(proxy.getIdentity(), proxy.getRealm(), proxy.getDomain());
                LinphoneActivity.this.refreshAccounts();
                // The alias check runs only when the resource flag is on, stored credentials exist
                // for the default domain and registration has just succeeded; every other state
                // skips it.
                if (LinphoneActivity.this.getResources().getBoolean(R.bool.use_phone_number_validation) && authInfo != null && authInfo.getDomain().equals(LinphoneActivity.this.getString(R.string.default_domain)) && state.equals(LinphoneCore.RegistrationState.RegistrationOk)) {
                    LinphoneManager.getInstance().isAccountWithAlias();
                }
            }

            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                // Only these call states open a screen; connected, ended and the other states are
                // left to other code.
                if (state == LinphoneCall.State.IncomingReceived) {
                    LinphoneActivity.this.startActivity(new Intent(LinphoneActivity.instance(), CallIncomingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (state == LinphoneCall.State.OutgoingInit || state == LinphoneCall.State.OutgoingProgress) {
                    LinphoneActivity.this.startActivity(new Intent(LinphoneActivity.instance(), CallOutgoingActivity.class));
                }
            }
        };
        // Registers with the shared core; onPause removes the listener and onResume adds it again.
        LinphoneManager.getLc().addListener(this.mCoreListener);
        this.mSipAddressToCall = findViewById(R.id.address_to_call);
        findViewById(R.id.call_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dials the field text exactly as typed, empty text included, and then opens the
                // outgoing screen without waiting for a call state.
                LinphoneManager.getInstance().newOutgoingCall(LinphoneActivity.this.mSipAddressToCall.getText().toString());
                LinphoneActivity.this.startActivity(new Intent(LinphoneActivity.instance(), CallOutgoingActivity.class));
            }
        });
    }

    protected void onStart() {
        super.onStart();
        // Runs on every start, so permissions are checked again each time the screen comes back.
        checkAndRequestCallPermissions();
    }

    protected void onResume() {
        super.onResume();
        // removed in onPause: calls and registration are followed again once the screen is back
        LinphoneManager.getLc().addListener(this.mCoreListener);
        // The account label and LED are refreshed only when a default proxy exists; otherwise they
        // keep what they showed before.
        LinphoneProxyConfig lpc = LinphoneManager.getLc().getDefaultProxyConfig();
        if (lpc != null) {
            refreshAccounts();
            this.mLed.setImageResource(getStatusIconResource(lpc.getState()));
        }
    }

    protected void onPause() {
        super.onPause();
        // Stops registration and call callbacks from reaching this screen while it is paused.
        LinphoneManager.getLc().removeListener(this.mCoreListener);
    }

    protected void onDestroy() {
        super.onDestroy();
        // If a newer activity has already replaced the static reference, it is left alone.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Only logs each outcome, reading grantResults at the same index as permissions; nothing else
     * reacts to a denial.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Log.i("[Permission] " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }

    public Dialog displayDialog(String text) {
        return null;
    }

    /**
     * Shows a toast, then opens CallActivity; the call passed in plays no part in the intent.
     */
    public void startIncallActivity(LinphoneCall currentCall) {
        Toast.makeText(this, "已建立连接，开始通话", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, CallActivity.class));
    }

    /**
     * With no proxy configs, or none marked as default, the label shows the no-account text and
     * the LED is not changed.
     */
    public void refreshAccounts() {
        if (LinphoneManager.getLc().getProxyConfigList() == null || LinphoneManager.getLc().getProxyConfigList().length <= 0) {
            this.mTvAccount.setText("当前无账号配置信息");
            return;
        }
        LinphoneProxyConfig defaultProxyConfig = LinphoneManager.getLc().getDefaultProxyConfig();
        if (defaultProxyConfig == null) {
            this.mTvAccount.setText("当前无账号配置信息");
            return;
        }
        this.mTvAccount.setText(defaultProxyConfig.getAddress().asStringUriOnly());
        // getStatusIconResource also writes the status text as a side effect, so label and LED
        // stay in step.
        this.mLed.setImageResource(getStatusIconResource(defaultProxyConfig.getState()));
    }

    /**
     * RegistrationOk, RegistrationProgress and RegistrationFailed each get their own drawable and
     * status text. Any other state, such as None or Cleared, and any exception thrown along the
     * way, falls back to the disconnected icon and text.
     */
    private int getStatusIconResource(LinphoneCore.RegistrationState status) {
        try {
            if (status == LinphoneCore.RegistrationState.RegistrationOk) {
                this.mTvStatus.setText("状态：已连接");
                return R.drawable.led_connected;
            } else if (status == LinphoneCore.RegistrationState.RegistrationProgress) {
                this.mTvStatus.setText("状态：正在连接...");
                return R.drawable.led_inprogress;
            } else if (status == LinphoneCore.RegistrationState.RegistrationFailed) {
                this.mTvStatus.setText("状态：连接错误");
                return R.drawable.led_error;
            } else {
                this.mTvStatus.setText("状态：未连接");
                return R.drawable.led_disconnected;
            }
        } catch (Exception e) {
            Log.e(e);
            this.mTvStatus.setText("状态：未连接");
            return R.drawable.led_disconnected;
        }
    }

    /**
     * Changes only the LED image, never the status text, and leaves it unchanged for any state not
     * listed.
     */
    private void updateLed(LinphoneCore.RegistrationState state) {
        if (state == LinphoneCore.RegistrationState.RegistrationOk) {
            this.mLed.setImageResource(R.drawable.led_connected);
        } else if (state == LinphoneCore.RegistrationState.RegistrationNone || state == LinphoneCore.RegistrationState.RegistrationCleared) {
            this.mLed.setImageResource(R.drawable.led_disconnected);
        } else if (state == LinphoneCore.RegistrationState.RegistrationFailed) {
            this.mLed.setImageResource(R.drawable.led_error);
        } else if (state == LinphoneCore.RegistrationState.RegistrationProgress) {
            this.mLed.setImageResource(R.drawable.led_inprogress);
        }
    }

    /**
     * Collects only the missing permissions. For example, with audio granted and camera denied it
     * requests CAMERA alone with request code 0, and with both granted it makes no request.
     */
    private void checkAndRequestCallPermissions() {
        ArrayList<String> permissionsToHave = new ArrayList<>();
        int recordAudio = getPackageManager().checkPermission(android.Manifest.permission.RECORD_AUDIO, getPackageName());
        Log.i("[Permission] Record audio permission is " + (recordAudio == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        int camera = getPackageManager().checkPermission(android.Manifest.permission.CAMERA, getPackageName());
        Log.i("[Permission] Camera permission is " + (camera == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            Log.i("[Permission] Asking for record audio");
            permissionsToHave.add(android.Manifest.permission.RECORD_AUDIO);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            Log.i("[Permission] Asking for camera");
            permissionsToHave.add(android.Manifest.permission.CAMERA);
        }
        if (permissionsToHave.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsToHave.toArray(new String[permissionsToHave.size()]), 0);
        }
    }
}
