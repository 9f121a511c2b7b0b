/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIP core without a network: it keeps accounts and calls and reports their states to the
 * listeners, in order, on the main looper. A registered account is accepted when it is complete;
 * a called door station answers at once.
 */
public class LinphoneCore {
    public enum RegistrationState { RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LinphoneCoreListener> listeners = new ArrayList<>();
    private final List<LinphoneAuthInfo> authInfos = new ArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<LinphoneCall> calls = new ArrayList<>();
    private LinphoneProxyConfig defaultProxyConfig;
    private boolean videoEnabled, speakerEnabled;
    private int videoDevice;
    private Object videoWindow, previewWindow;

    LinphoneCore() {
    }

    public void addListener(LinphoneCoreListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(LinphoneCoreListener listener) {
        listeners.remove(listener);
    }

    // ---- accounts

    public void addAuthInfo(LinphoneAuthInfo info) {
        authInfos.add(info);
    }

    public void removeAuthInfo(LinphoneAuthInfo info) {
        authInfos.remove(info);
    }

    /** A null realm or domain matches any. */
    public LinphoneAuthInfo findAuthInfo(String username, String realm, String domain) {
        for (LinphoneAuthInfo info : authInfos) {
            if (TextUtils.equals(info.getUsername(), username)
                    && (realm == null || info.getRealm() == null || realm.equals(info.getRealm()))
                    && (domain == null || info.getDomain() == null || domain.equals(info.getDomain()))) {
                return info;
            }
        }
        return null;
    }

    public LinphoneProxyConfig createProxyConfig(String identity) {
        return new LinphoneProxyConfig(identity);
    }

    /** Adds the account and registers it: Progress, then Ok, or Failed without user, domain or password. */
    public void addProxyConfig(LinphoneProxyConfig cfg) {
        proxyConfigs.add(cfg);
        // Registration is decided from the local account alone in this stub, unlike Linphone,
        // which sends a REGISTER to the SIP server and reports its answer; here Ok needs only a
        // user, a domain and a stored auth info with a password.
        register(cfg, RegistrationState.RegistrationProgress, "Registration in progress");
        handler.post(() -> {
            LinphoneAddress a = cfg.getAddress();
            LinphoneAuthInfo info = findAuthInfo(a.getUserName(), null, a.getDomain());
            boolean ok = !TextUtils.isEmpty(a.getUserName()) && !TextUtils.isEmpty(a.getDomain())
                    && info != null && !TextUtils.isEmpty(info.getPassword());
            if (ok) register(cfg, RegistrationState.RegistrationOk, "Registration successful");
            else register(cfg, RegistrationState.RegistrationFailed, "Bad credentials");
        });
    }

    public void removeProxyConfig(LinphoneProxyConfig cfg) {
        proxyConfigs.remove(cfg);
        cfg.state = RegistrationState.RegistrationCleared;
        if (defaultProxyConfig == cfg) defaultProxyConfig = null;
    }

    public void setDefaultProxyConfig(LinphoneProxyConfig cfg) {
        defaultProxyConfig = cfg;
    }

    public LinphoneProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public LinphoneProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    private void register(LinphoneProxyConfig cfg, RegistrationState state, String message) {
        handler.post(() -> {
            if (!proxyConfigs.contains(cfg)) return;
            cfg.state = state;
            for (LinphoneCoreListener l : new ArrayList<>(listeners)) l.registrationState(this, cfg, state, message);
        });
    }

    // ---- calls

    /** Calls a SIP address; the door station rings and answers. An address without user or domain fails. */
    public LinphoneCall invite(String address) {
        LinphoneAddress to = new LinphoneAddress(address);
        LinphoneCall call = new LinphoneCall(to, videoEnabled);
        if (TextUtils.isEmpty(to.getUserName()) || TextUtils.isEmpty(to.getDomain())) {
            call.ended = true;
            change(call, LinphoneCall.State.Error, "Bad address");
            change(call, LinphoneCall.State.CallReleased, "Call released");
            return call;
        }
        calls.add(call);
        // The call goes straight through ringing to running streams here, unlike Linphone, whose
        // states follow the remote party's SIP answers and may end in a decline or time-out.
        change(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        change(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
        change(call, LinphoneCall.State.OutgoingRinging, "Remote ringing");
        change(call, LinphoneCall.State.Connected, "Connected");
        change(call, LinphoneCall.State.StreamsRunning, "Streams running");
        return call;
    }

    /** Lets a run ring the app from a door station's address (e.g. "sip:1001@203.0.113.10:6560"). */
    public LinphoneCall simulateIncomingCall(String fromAddress) {
        // Linphone has no such method; its incoming calls arrive from the network.
        LinphoneCall call = new LinphoneCall(new LinphoneAddress(fromAddress), videoEnabled);
        calls.add(call);
        change(call, LinphoneCall.State.IncomingReceived, "Incoming call");
        return call;
    }

    public void acceptCall(LinphoneCall call) {
        if (call == null || call.ended) return;
        change(call, LinphoneCall.State.Connected, "Connected");
        change(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    /** Ends the call at once for getCalls(); listeners get CallEnd, then CallReleased. */
    public void terminateCall(LinphoneCall call) {
        if (call == null || call.ended) return;
        call.ended = true;
        calls.remove(call);
        change(call, LinphoneCall.State.CallEnd, "Call ended");
        change(call, LinphoneCall.State.CallReleased, "Call released");
    }

    public void terminateAllCalls() {
        for (LinphoneCall call : getCalls()) terminateCall(call);
    }

    /** Calls are never merged here, so there is no conference. */
    public boolean isInConference() {
        // Always false in this stub, unlike Linphone, which reports whether the core hosts a
        // conference.
        return false;
    }

    /**
     * Does nothing here, while Linphone ends the conference and its calls.
     */
    public void terminateConference() {
    }

    /** The most recent call not yet ended. */
    public LinphoneCall getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    private void change(LinphoneCall call, LinphoneCall.State state, String message) {
        handler.post(() -> {
            boolean ending = state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.CallReleased
                    || state == LinphoneCall.State.Error;
            if (call.ended && !ending) return; // hung up before this step came
            call.state = state;
            for (LinphoneCoreListener l : new ArrayList<>(listeners)) l.callState(this, call, state, message);
        });
    }

    // ---- call parameters and media

    public LinphoneCallParams createCallParams(LinphoneCall call) {
        return new LinphoneCallParams(call == null ? videoEnabled : call.params.getVideoEnabled());
    }

    public void updateCall(LinphoneCall call, LinphoneCallParams params) {
        if (call != null && !call.ended) call.params = new LinphoneCallParams(params.getVideoEnabled());
    }

    public void acceptCallUpdate(LinphoneCall call, LinphoneCallParams params) throws LinphoneCoreException {
        if (call == null || call.ended) throw new LinphoneCoreException("No call to update");
        updateCall(call, params);
    }

    public void enableVideo(boolean capture, boolean display) {
        videoEnabled = capture || display;
    }

    /**
     * Only a flag in this stub; Linphone routes the call's audio to the loudspeaker.
     */
    public void enableSpeaker(boolean enabled) {
        speakerEnabled = enabled;
    }

    public int getVideoDevice() {
        return videoDevice;
    }

    public void setVideoDevice(int id) {
        videoDevice = id;
    }

    /**
     * Only kept here; Linphone renders the remote video into this window.
     */
    public void setVideoWindow(Object window) {
        videoWindow = window;
    }

    public void setPreviewWindow(Object window) {
        previewWindow = window;
    }
}
