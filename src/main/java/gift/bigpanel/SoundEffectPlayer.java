/*
 * Plays call and gift sound effects through a single-stream SoundPool shared by getInstance.
 * playForCallState picks a raw resource and a looping flag. loadAndPlay releases the previous
 * sound and loads the new one only when the ringer is normal, and the load listener starts
 * playback once loading succeeds. A ringer-mode receiver stays registered while a sound is active
 * and replays the current type when the mode changes, so a sound skipped in silent or vibrate mode
 * can start once the ringer is back to normal.
 */
package gift.bigpanel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;

import lib.im.util.ImUtils;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;

public class SoundEffectPlayer {
    public Context context;
    public AudioManager audioManager = null;
    public SoundPool soundPool = null;
    /**
     * Zero means no sound is loaded; the load listener ignores completions while it is zero.
     */
    public int soundId = 0;
    /**
     * Zero means no stream is playing, so release skips the stop.
     */
    public int streamId = 0;
    public boolean looping = false;
    public int currentType = 0;
    public boolean receiverRegistered = false;
    public RingerModeReceiver ringerReceiver = null;
    /**
     * Stays -1 until the audio manager is first obtained; the receiver ignores broadcasts while it
     * is -1.
     */
    public int lastRingerMode = -1;
    public static SoundEffectPlayer instance = null;

    public class RingerModeReceiver extends BroadcastReceiver {
        private RingerModeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int lastMode = SoundEffectPlayer.this.lastRingerMode;
            // Reacts only to a real ringer change. If the last mode was normal and the new mode is
            // silent, the code goes on; a repeated silent broadcast returns here.
            if (lastMode == -1 || lastMode == SoundEffectPlayer.this.audioManager.getRingerMode() || !intent.getAction().equals("android.media.RINGER_MODE_CHANGED")) {
                return;
            }
            SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.this;
            soundEffectPlayer.lastRingerMode = soundEffectPlayer.audioManager.getRingerMode();
            // The replay goes through loadAndPlay, which loads only when the new mode is normal,
            // so a switch to silent just stops and unloads the current sound.
            SoundEffectPlayer.this.playForCallState(SoundEffectPlayer.this.currentType);
        }
    }

    public final void loadAndPlay(int resId) {
        // Stops and unloads any previous sound and unregisters the receiver before it is
        // registered again below, so there is at most one sound and one registration at a time.
        release();
        if (this.soundPool == null) {
            // One simultaneous stream on the music stream.
            this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            this.soundPool.setOnLoadCompleteListener(this.loadListener);
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            this.lastRingerMode = this.audioManager.getRingerMode();
        }
        // Registered even when the ringer is not normal, so a later switch to normal sets off a
        // replay.
        registerRingerReceiver(true);
        // Only load (and thus play) when the ringer is in normal mode
        if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Playback does not start here; loadListener plays the sound once this id finishes
            // loading.
            this.soundId = this.soundPool.load(this.context, resId, 1);
        }
    }

    public final void registerRingerReceiver(boolean register) {
        if (this.ringerReceiver == null) {
            this.ringerReceiver = new RingerModeReceiver();
        }
        if (register) {
            this.receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
            this.context.registerReceiver(this.ringerReceiver, intentFilter);
            return;
        }
        // release calls this only when receiverRegistered is true, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        this.context.unregisterReceiver(this.ringerReceiver);
        this.receiverRegistered = false;
    }

    /**
     * Maps the type through ImUtils.q to a sound; only the ring sound loops. Unmapped values play
     * nothing and leave the current sound running.
     */
    public synchronized void playForCallState(int type) {
        int resId;
        // Stored before the mapping so the ringer receiver can replay the same type and the load
        // listener can choose a playback rate.
        this.currentType = type;
        switch (ImUtils.soundTypeOrdinal(type)) {
            case 0:
                this.looping = false;
                resId = R.raw.avchat_connecting;
                break;
            case 1:
                this.looping = false;
                resId = R.raw.avchat_no_response;
                break;
            case 2:
                this.looping = false;
                resId = R.raw.avchat_peer_busy;
                break;
            case 3:
                this.looping = false;
                resId = R.raw.avchat_peer_reject;
                break;
            case 4:
                this.looping = true;
                resId = R.raw.avchat_ring;
                break;
            case 5:
                this.looping = false;
                resId = R.raw.avchat_videopa_ring;
                break;
            case 6:
                this.looping = false;
                resId = R.raw.castle_music;
                break;
            case 7:
                this.looping = false;
                resId = R.raw.fly_music;
                break;
            case 8:
                this.looping = false;
                resId = R.raw.shouhu_music;
                break;
            default:
                resId = 0;
                break;
        }
        if (resId != 0) {
            loadAndPlay(resId);
        }
    }

    public SoundEffectPlayer() {
        this.context = ContextApplication.appContext;
    }

    /**
     * Creates the shared instance lazily, with double-checked locking on the class.
     */
    public static SoundEffectPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundEffectPlayer.class) {
                if (instance == null) {
                    instance = new SoundEffectPlayer();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (this.soundPool != null) {
            int stream = this.streamId;
            if (stream != 0) {
                this.soundPool.stop(stream);
                this.streamId = 0;
            }
            int sound = this.soundId;
            if (sound != 0) {
                this.soundPool.unload(sound);
                this.soundId = 0;
            }
        }
        if (this.receiverRegistered) {
            registerRingerReceiver(false);
        }
    }

    public SoundPool.OnLoadCompleteListener loadListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.this;
            // Ignores loads that fail (a nonzero status) and loads that finish after release has
            // cleared soundId.
            if (soundEffectPlayer.soundId == 0 || status != 0) {
                return;
            }
            soundEffectPlayer.audioManager.getRingerMode();
            // Compares the raw type, not the mapped ordinal. Type 7 plays at rate 1.1, type 8 at
            // 0.77 and every other type at 1.0; loop -1 repeats until the sound is stopped, and 0
            // plays it once.
            if (SoundEffectPlayer.this.currentType == 7) {
                int loop = SoundEffectPlayer.this.looping ? -1 : 0;
                SoundEffectPlayer player = SoundEffectPlayer.this;
                player.streamId = soundPool.play(player.soundId, 1.0f, 1.0f, 1, loop, 1.1f);
            } else if (SoundEffectPlayer.this.currentType == 8) {
                int loop = SoundEffectPlayer.this.looping ? -1 : 0;
                SoundEffectPlayer player = SoundEffectPlayer.this;
                player.streamId = soundPool.play(player.soundId, 1.0f, 1.0f, 1, loop, 0.77f);
            } else {
                int loop = SoundEffectPlayer.this.looping ? -1 : 0;
                SoundEffectPlayer player = SoundEffectPlayer.this;
                player.streamId = soundPool.play(player.soundId, 1.0f, 1.0f, 1, loop, 1.0f);
            }
        }
    };
}
