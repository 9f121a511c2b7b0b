/*
 * Shows an ongoing Linphone call screen with remote video, self-preview, hang-up, gate-opening and
 * speaker controls. onCreateView registers a headset receiver, wires the surfaces into an
 * AndroidVideoWindowImpl, and sends a call update that turns video off for device type 3 when it
 * is on and on in every other case. It then starts a 50-second countdown that hangs up at zero.
 * onResume attaches a core listener that finishes the screen on CallEnd or CallReleased and hands
 * the video window to the core, and onPause detaches both. Speaker state lives in two flags shared
 * by the toggle button and the headset receiver.
 */
package com.mimevio.smartcommunity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.mvp.call.CallPresenter;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.phone.CallManager;
import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.phone.LinphonePreferences;
import com.mimevio.smartcommunity.phone.PhoneService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.VideoSize;
import org.linphone.mediastream.Log;
import org.linphone.mediastream.video.AndroidVideoWindowImpl;
import org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration;
import org.linphone.mediastream.video.display.GL2JNIView;

/**
 * The presenter handles the gate request and reports back through the CallView callbacks at the
 * end of the class.
 */
public class CallActivity extends BaseMVPActivity<CallPresenter> implements CallView{

    /**
     * Tracked locally instead of being read back from the audio system: toggleSpeaker flips it,
     * and the headset receiver forces it to false on plug-in.
     */
    private boolean isSpeakerEnabled = false;
    private boolean isMicMuted = false;
    private boolean isSendVideo = true;
    private LinphoneCoreListener mCoreListener;
    private LinphoneCore mCore;
    /**
     * Static handle to the live screen. It is set in onCreateView and cleared in onDestroy only if
     * it still points at this object, so an older instance being destroyed does not wipe a newer
     * one.
     */
    private static CallActivity instance;
    private ArrayList<SurfaceView> surfaceViewList;
    private SurfaceView mVideoView;
    private SurfaceView mCaptureView;
    private SurfaceView mCapture4View;

    /**
     * Read from the launching intent with a default of 0. Only the value 3 selects the video-off
     * branch in onCreateView.
     */
    private Integer devType;
    private boolean isVideoAsk;
    /**
     * Cancelled in onDestroy so the countdown cannot call hangUp after the screen is gone.
     */
    private CountDownTimer hangUpTimer;

    private HashMap<String, String> mEncoderTexts;
    private HashMap<String, String> mDecoderTexts;
    private AndroidVideoWindowImpl androidVideoWindowImpl;
    private ImageView micro, speaker, hangUp, pause, video;

    private ImageView oPenDoor,mIvVoices;
    private int cameraNumber;
    private static final int SECONDS_BEFORE_HIDING_CONTROLS = 4000;
    private static final int SECONDS_BEFORE_DENYING_CALL_UPDATE = 30000;

    private static final int CAMERA_TO_TOGGLE_VIDEO = 0;
    private static final int MIC_TO_DISABLE_MUTE = 1;
    private static final int WRITE_EXTERNAL_STORAGE_FOR_RECORDING = 2;
    private static final int CAMERA_TO_ACCEPT_UPDATE = 3;
    private AudioManager mAudioManager;
    /**
     * Speaker state saved when a headset is plugged in, so that unplugging can put the speaker
     * back.
     */
    private boolean oldIsSpeakerEnabled=false;
    private HeadsetReceiver headsetReceiver;
    private int currVolume;

    /**
     * Returns null whenever no call screen exists or after it has been destroyed.
     */
    public static CallActivity instance() {
        return instance;
    }

    public static boolean isInstanciated() {
        return instance != null;
    }



    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        instance = this;

        if (getResources().getBoolean(R.bool.orientation_portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Lets the call screen show over the lock screen and keeps the display on for the whole
        // call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.call);

        IntentFilter inF = new IntentFilter();
        inF.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetReceiver=new HeadsetReceiver();
        // Paired with unregisterReceiver in onDestroy. Without that call the receiver would
        // outlive the activity.
        registerReceiver(headsetReceiver,inF);

        cameraNumber = AndroidCameraConfiguration.retrieveCameras().length;
        mEncoderTexts = new HashMap<>();
        mDecoderTexts = new HashMap<>();
        mVideoView = findViewById(R.id.videoSurface);
        mCaptureView = findViewById(R.id.videoSelf);
        mCaptureView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Both surfaces are placed on top as media overlays, so the control layout can be drawn
        // over them.
        fixZOrder(mVideoView, mCaptureView);
        mCapture4View = findViewById(R.id.video4Self);
        mCapture4View.setZOrderOnTop(true);
        mCapture4View.setZOrderMediaOverlay(true);
        surfaceViewList = new ArrayList<>();
        // i runs from 1 to 4, which builds four GL surfaces. The self-view overlay is added after
        // them, so the list holds five surfaces.
        for (int i = 1; i < 5; i++) {
            GL2JNIView glSurfaceView = new GL2JNIView(getApplicationContext());
            glSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            surfaceViewList.add(glSurfaceView);
        }
        surfaceViewList.add(mCapture4View);
        // The callbacks swap in whatever surface the library reports ready, so mVideoView and
        // mCaptureView can change after this point. The trailing list of seven zeros is passed to
        // the library unchanged.
        androidVideoWindowImpl = new AndroidVideoWindowImpl(mVideoView, surfaceViewList, mCaptureView, new AndroidVideoWindowImpl.VideoWindowListener() {
            @Override
            public void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface) {
                mVideoView = surface;
                // Re-registers the window with the core each time a rendering surface becomes
                // ready. Without this step the remote video would not be drawn on the new surface.
                LinphoneManager.getLc().setVideoWindow(vw);
            }

            @Override
            public void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl vw) {
            }

            @Override
            public void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface) {
                mCaptureView = surface;
                // The preview window must be handed to the core again for each new preview
                // surface, or the self-view stays blank.
                LinphoneManager.getLc().setPreviewWindow(mCaptureView);
            }

            @Override
            public void onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl vw) {
            }
        }, new ArrayList<Integer>() {
            {
                add(0);
                add(0);
                add(0);
                add(0);
                add(0);
                add(0);
                add(0);
            }
        });

        oPenDoor = findViewById(R.id.open_door);
        mIvVoices = findViewById(R.id.iv_voices);

        mCore = LinphoneManager.getLc();
        // The listener is created here but only takes effect between onResume and onPause, when it
        // is registered with the core.
        mCoreListener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                if (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.CallReleased) {
                    finish();
                }
            }
        };
        findViewById(R.id.terminate_call).setOnClickListener(view -> {
            hangUp();
        });

        oPenDoor.setOnClickListener(view -> {
            // The sipId is read at click time. It is sent to the presenter together with the
            // current user's phone number and 0, and the result arrives in openSuccess,
            // requestSuccess or requestFail. The two request callbacks dismiss the loading dialog,
            // and openSuccess calls requestSuccess.
            String sipId = getIntent().getStringExtra("sipId");
            showLoding("正在开门中...",false);
            getPresenter().ctrlGate(sipId, SmartApp.getInstance().getCurrentUser().getPhone(),0);

        });
        mIvVoices.setOnClickListener((view1 -> {
            toggleSpeaker();
        }));

        LinphoneManager.getInstance().changeStatusToOnThePhone();


        // Defaults to 0 when the extra is absent, which leads to the video-on branch below.
        devType = getIntent().getIntExtra("devType",0);
        Log.i("devType is "+devType);

        LinphoneCall call = mCore.getCurrentCall();
        // Returning here also skips the countdown, so the timer is started only when there is a
        // call.
        if (call == null) {
            // the call ended before this screen came up: nothing to show or count down
            finish();
            return;
        }
        // The params are copied from the live call, so the update below changes only the video
        // flag.
        LinphoneCallParams params =  mCore.createCallParams(call);

        // Example: devType 3 with video already on sends an update with video off. Any other
        // combination, including devType 3 with video off, sends an update with video on.
        if(call.getCurrentParams().getVideoEnabled() && devType==3){
            //当前为视频故停止视频并改为音频通话
            params.setVideoEnabled(false);
            mCore.updateCall(call,params);
        }else{
            //发起视频通话并建立视频通话
            params.setVideoEnabled(true);
            mCore.updateCall(call,params);
        }
        counter_hangUp();
    }

    private void counter_hangUp() {
        //倒计时挂断
        hangUpTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The counter view is looked up again on every tick rather than cached.
                TextView counter = findViewById(R.id.tv_counter);
                counter.setText(millisUntilFinished / 1000+"");
            }

            @Override
            public void onFinish() {
                // This only asks the core to end the call. The screen closes when the listener
                // sees CallEnd or CallReleased, which happens only while the activity is resumed.
                hangUp();
            }
        }.start();
    }

    /**
     * Sizes the self-preview to a quarter of the screen height and scales the width to keep the
     * aspect ratio of the sent video. Example: a 1920-pixel-tall screen gives 480, and a 640x480
     * sent size gives a width of 640*480/480 = 640. With no current call it falls back to the
     * first call, and with no calls it returns early.
     */
    private void resizePreview() {
        LinphoneCall call;

        LinphoneCore lc = LinphoneManager.getLc();
        if (lc.getCallsNb() > 0) {
            call = lc.getCurrentCall();
            if (call == null) {
                call = lc.getCalls()[0];
            }
        } else {
            return;
        }

        if (call == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int previewHeight = metrics.heightPixels / 4;
        VideoSize vsize = call.getCurrentParams().getSentVideoSize();
        int width = vsize.width;
        int height = vsize.height;
        Log.i("Video height is " + height + ", width is " + width);

        if (height != 0)
            width = width * previewHeight / height;
        else
            previewHeight = height;
        mCaptureView.getHolder().setFixedSize(width, previewHeight);

        Log.d(
                "Video preview size set to " +
                        width +
                        "x" +
                        previewHeight);
    }

    private void fixZOrder(SurfaceView video, SurfaceView preview) {
        video.setZOrderOnTop(true);
        video.setZOrderMediaOverlay(true); // Needed to be able to display control layout over

        preview.setZOrderOnTop(true);
        preview.setZOrderMediaOverlay(true); // Needed to be able to display control layout over
    }

    @NonNull
    @Override
    public CallPresenter initPresenter() {
        return new CallPresenter(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of the result array is read.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives later in onRequestPermissionsResult under
     * the given request code.
     */
    private boolean checkAndRequestPermission(String permission, int requestCode) {
        if (!checkPermission(permission)) {
            Log.i("[Permission] Asking for " + permission);
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    private boolean checkPermission(String permission) {
        // Checks the grant through the package manager for this app's own package name.
        int granted = getPackageManager().checkPermission(permission, getPackageName());
        Log.i("callActivity","[Permission] " + permission + " permission is " + (granted == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        return granted == PackageManager.PERMISSION_GRANTED;
    }



    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Paired with removal in onPause, so the call-end listener can close the screen only while
        // it is in the foreground.
        LinphoneManager.getLc().addListener(mCoreListener);
        mAudioManager= LinphoneManager.getInstance().getmAudioManager();

        // The floating overlay is removed while this screen is visible and created again in
        // onPause.
        if (LinphonePreferences.instance().isOverlayEnabled()) {
            PhoneService.instance().destroyOverlay();
        }

        if (androidVideoWindowImpl != null) {
            // Synchronizes on the same window object as onPause, so attaching and detaching the
            // window cannot interleave.
            synchronized (androidVideoWindowImpl) {
                LinphoneManager.getLc().setVideoWindow(androidVideoWindowImpl);
            }
        }
    }

    /**
     * Every key press, whatever its key code, ends the call before the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        hangUp();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the current call if there is one, otherwise the conference if the core is in one,
     * otherwise every call. The activity itself closes later, through the core listener.
     */
    private void hangUp() {
        Log.i("1111111111111111111");
        LinphoneCore lc = LinphoneManager.getLc();
        LinphoneCall currentCall = lc.getCurrentCall();
        Log.i("2222222222222");

        if (currentCall != null) {
            lc.terminateCall(currentCall);
        } else if (lc.isInConference()) {
            lc.terminateConference();
        } else {
            lc.terminateAllCalls();
        }
        Log.i("333333333333333");


    }

    @Override
    protected void onPause() {
        LinphoneManager.getLc().removeListener(mCoreListener);

        // The preview reference is dropped here, and switchCamera checks it for null before
        // handing it back to the core.
        mCaptureView = null;

        if (androidVideoWindowImpl != null) {
            synchronized (androidVideoWindowImpl) {
                Log.i("11111111111111111111 onPaused ");
                // Detaches the window so the core stops rendering into surfaces that may be
                // destroyed while the screen is paused.
                LinphoneManager.getLc().setVideoWindow(null);
            }
        }

        if (LinphonePreferences.instance().isOverlayEnabled()) {
            // The overlay is recreated while the screen is paused.
            PhoneService.instance().createOverlay();
        }



        super.onPause();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The timer may still be running if the screen closes before the countdown ends.
        if (hangUpTimer != null) {
            hangUpTimer.cancel();
        }
        if (instance == this) {
            instance = null;
        }

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }

        // The listener is removed again on teardown. The matching removal in onPause normally runs
        // first.
        LinphoneManager.getLc().removeListener(mCoreListener);
        if (androidVideoWindowImpl != null) {
            // Releases the native video window and clears the reference, so the null checks in
            // onResume and onPause skip it afterwards.
            androidVideoWindowImpl.release();
            androidVideoWindowImpl = null;
        }

    }

    /**
     * When video is on, it sends an update with video off. When video is off and the call has not
     * ended, it turns the camera and video back on through enableCamera.
     */
    private void toggleVideo() {
        LinphoneCall call = mCore.getCurrentCall();

        if (call == null) {
            return;
        }
        if (call.getCurrentParams().getVideoEnabled()) {
            LinphoneCallParams params = mCore.createCallParams(call);
            params.setVideoEnabled(false);
            mCore.updateCall(call, params);

        } else {
            if (call.getState() == LinphoneCall.State.CallEnd || call.getState() == LinphoneCall.State.CallReleased) {
                return;
            }
            if (!call.getCurrentParams().getVideoEnabled()) {
                enableCamera(call, true);
            }
        }
        oPenDoor.setSelected(call.getCurrentParams().getVideoEnabled());
    }

    /**
     * Flips between video device ids 0 and 1, so any other id maps to 0: 0 becomes 1, 1 becomes 0,
     * and 2 becomes 0. The call update that follows rebuilds the media graph, after which the
     * preview window must be given back to the core.
     */
    public void switchCamera() {
        try {
            int videoDeviceId = LinphoneManager.getLc().getVideoDevice();
            Log.i("get videoDeviceId is ", videoDeviceId);
            Log.i("get system device num is ", AndroidCameraConfiguration.retrieveCameras().length);
            videoDeviceId = videoDeviceId == 0 ? 1 : 0;
            LinphoneManager.getLc().setVideoDevice(videoDeviceId);
            CallManager.getInstance().updateCall();

            // previous call will cause graph reconstruction -> regive preview
            // window
            if (mCaptureView != null) {
                LinphoneManager.getLc().setPreviewWindow(mCaptureView);
            }
        } catch (ArithmeticException ae) {
            Log.e("Cannot swtich camera : no camera");
        }
    }



    /**
     * The enable argument is passed only to call.enableCamera, while the params always ask for
     * video. The call update is accepted and then sent with the same params. A
     * LinphoneCoreException is printed and not rethrown, and a null call does nothing.
     */
    private void enableCamera(LinphoneCall call, boolean enable) {
        if (call != null) {
            call.enableCamera(enable);
            LinphoneCallParams params = mCore.createCallParams(call);
            params.setVideoEnabled(true);
            mCore.enableVideo(true, true);
            try {
                mCore.acceptCallUpdate(call, params);
                mCore.updateCall(call,params);
            } catch (LinphoneCoreException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the local flag first. In a video call proximity sensing is turned off. In an audio
     * call it is turned on only while the speaker is off, so the screen can blank near the ear.
     */
    private void toggleSpeaker() {
        isSpeakerEnabled = !isSpeakerEnabled;

        if (LinphoneManager.getLc().getCurrentCall() != null) {
            if (isVideoEnabled(LinphoneManager.getLc().getCurrentCall())) {
                LinphoneManager.getInstance().enableProximitySensing(false);
            } else {
                LinphoneManager.getInstance().enableProximitySensing(!isSpeakerEnabled);
            }
        }
        if (isSpeakerEnabled) {
            // Turning the speaker on routes audio to it, marks the button and tells the core.
            // Turning it off only reroutes audio to the earpiece and clears the button.
            LinphoneManager.getInstance().routeAudioToSpeaker();
            mIvVoices.setSelected(isSpeakerEnabled);
            LinphoneManager.getLc().enableSpeaker(isSpeakerEnabled);
        } else {
            Log.d("Toggle speaker off, routing back to earpiece");
            LinphoneManager.getInstance().routeAudioToReceiver();
            mIvVoices.setSelected(false);
        }
    }

    /**
     * A null call counts as having no video.
     */
    private boolean isVideoEnabled(LinphoneCall call) {
        if (call != null) {
            return call.getCurrentParams().getVideoEnabled();
        } else {
            return false;
        }
    }

    @Override
    public void openSuccess(String info, Integer position) {
        // The position argument is ignored, and the same success toast as requestSuccess is shown.
        requestSuccess(info);
    }

    @Override
    public void requestFail(String errorMsg) {
        dismissLoging();
        ToastUtils.showShort(errorMsg);

    }

    @Override
    public void requestSuccess(String success) {
        dismissLoging();
        ToastUtils.showShort("开门成功");
    }

    @Override
    public void getDoorPwd(DoorPwd doorPwd) {

    }

    @Override
    public void getSipDevListSuccess(List<SipDevs> sipDevs) {

    }


    /**
     * Reacts to ACTION_HEADSET_PLUG through its state extra. State 1 (plugged) saves the speaker
     * flag and routes audio to the receiver. State 0 (unplugged) restores the speaker only if it
     * was on before. Example: speaker on, then plug in, saves true and turns the speaker off;
     * unplugging turns it back on. Other state values are ignored.
     */
    public class HeadsetReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a state extra are ignored.
            if(intent.hasExtra("state")){
                int state = intent.getIntExtra("state", 0);
                switch (state){
                    case 0:
                        //耳机拔出时，若之前开着扬声器则恢复扬声器
                        if(oldIsSpeakerEnabled){
                            LinphoneManager.getInstance().routeAudioToSpeaker();
                            isSpeakerEnabled = true;
                        }
                        break;
                    case 1:
                        LinphoneManager.getInstance().routeAudioToReceiver();
                        oldIsSpeakerEnabled = isSpeakerEnabled;
                        isSpeakerEnabled = false;
                        break;
                }
            }
        }
    }
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    }
}
