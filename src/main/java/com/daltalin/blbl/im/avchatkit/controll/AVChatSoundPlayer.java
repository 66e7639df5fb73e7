/*
 * Plays call prompt tones through one shared instance that holds at most one ToneGenerator at a
 * time. play first calls stop, so any earlier generator is stopped and released before the new one
 * is made, and stop clears the field. Both methods lock on the instance, so switching from ringing
 * to the balance beep never leaves two generators alive.
 */
package com.daltalin.blbl.im.avchatkit.controll;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 通话提示音：来电铃声、呼出等待音、余额不足提示
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING,
        RING,
        BALANCE_NOT_ENOUGH
    }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    private ToneGenerator toneGenerator;

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    /**
     * 铃声和等待音循环播放直到 stop，余额不足只响一声
     */
    public synchronized void play(RingerTypeEnum type) {
        stop();
        switch (type) {
            case RING:
                toneGenerator = new ToneGenerator(AudioManager.STREAM_RING, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_SUP_CALL_WAITING);
                break;
            case CONNECTING:
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
                break;
            case BALANCE_NOT_ENOUGH:
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
                // Only this case passes a duration, 600 ms. The other two start their tone with no
                // duration.
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 600);
                break;
        }
    }

    public synchronized void stop() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            // After release the generator is unusable, so the field is nulled and a second stop
            // does nothing.
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
