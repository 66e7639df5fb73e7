/*
 * Defines the numeric function codes and their wire names, and acts as the queue that packs
 * function events into a JSON array under the event type "function". FunctionRequest turns a code
 * into its name through getName when it is built.
 */
package com.netease.nrtc.function;

import android.util.SparseArray;

import com.netease.nrtc.report.core.Event;
import com.netease.nrtc.report.core.EventQueue;

import java.util.ArrayList;
import org.json.JSONException;

public class FunctionHandler extends EventQueue {

    /**
     * Static initialisers run in textual order, so each ++counter below takes the next value:
     * customAudio is 1, selfMute 2, up to setVideoCut at 13, leaving counter at 13 after class
     * loading.
     */
    public static int counter = 0;

    // Function codes start at 1.
    public static final int customAudio = ++counter;
    public static final int selfMute = ++counter;
    public static final int selfMicMute = ++counter;
    public static final int setSpeaker = ++counter;
    public static final int setMic = ++counter;
    public static final int startEarBack = ++counter;
    public static final int setAllUserAudioMute = ++counter;
    public static final int setCamera = ++counter;
    public static final int setVideoQuality = ++counter;
    public static final int setVideoSub = ++counter;
    public static final int setVFps = ++counter;
    public static final int setVideoCustomBitrate = ++counter;
    public static final int setVideoCut = ++counter;

    /**
     * Filled by the static block below, which runs after the code constants, so each key already
     * holds its final value.
     */
    public static final SparseArray<String> names =
            new SparseArray<>();

    static {
        names.put(customAudio, "custom_audio");
        names.put(selfMute, "self_mute");
        names.put(selfMicMute, "self_mic_mute");
        names.put(setSpeaker, "set_speaker");
        names.put(setMic, "set_mic");
        names.put(startEarBack, "start_ear_back");
        names.put(setAllUserAudioMute, "set_all_user_audio_mute");
        names.put(setCamera, "set_camera");
        names.put(setVideoQuality, "set_video_quality");
        names.put(setVideoSub, "set_video_sub");
        names.put(setVFps, "set_v_fps");
        names.put(setVideoCustomBitrate, "set_video_custom_bitrate");
        names.put(setVideoCut, "set_video_cut");
    }

    /**
     * Returns null for a code with no entry, such as 0 or 14.
     */
    public static String getName(int functionCode) {
        return names.get(functionCode);
    }

    @Override
    public Object buildJson(ArrayList<Event> pack) throws JSONException {
        return EventQueue.toJsonArray(pack);
    }

    @Override
    public String getEventType() {
        return "function";
    }
}
