package com.priletia.tnpscquiz.extra;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.priletia.tnpscquiz.R;

import java.util.HashMap;

/**
 * This class is Singleton class for sound effect.
 * Sound file name is created as static constant.
 * Initialize and call.
 * SoundEffect.getInstance().init(getApplicationContext());
 * SoundEffect.getInstance().playSound(SoundEffect.SOUND_CLAP);
 */
public class SoundEffect {

    private static final String TAG = SoundEffect.class.toString();

    /**
     * Created eagerly as the single instance. init must be called before playSound, otherwise
     * soundPool is still null.
     */
    private static final SoundEffect INSTANCE = new SoundEffect();

    private Context context;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private float volume;

    public static final int SOUND_1 = 1 ;
    public static final int SOUND_CLAP = 2 ;

    int priority = 1;
    int no_loop = 0;
    float normal_playback_rate = 1f;

    private SoundEffect() {
    }

    public static SoundEffect getInstance() {
        return INSTANCE;
    }
    public void init(Context context) {
        this.context = context;
        // At most 4 sounds play at the same time, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<>();
        // The map holds the id returned by load, keyed by the constant.
        soundPoolMap.put(SOUND_1, soundPool.load(context, R.raw.sound_1, 1));
        soundPoolMap.put(SOUND_CLAP, soundPool.load(context, R.raw.sound_clap, 1));
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume is read once, from the system stream, when init runs, as the 0.0 to 1.0 share
        // of that stream's maximum that play expects. Later changes to that volume are not
        // picked up.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }
    public void playSound(int soundConstant) {
        soundPool.play(soundPoolMap.get(soundConstant), volume, volume, priority, no_loop, normal_playback_rate);
    }

}
