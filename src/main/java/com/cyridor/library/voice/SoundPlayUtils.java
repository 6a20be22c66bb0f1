/*
 * Keeps one shared SoundPool of up to 18 streams and maps caller-chosen integer keys to the sound
 * ids it returns when loading. init loads each resource and records its id, and play and
 * playForever look a key up before playing. release clears the map, frees the pool and drops the
 * singleton, so a later getInstance builds a fresh pool with an empty map that needs init again.
 */
package com.cyridor.library.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.Map;

public final class SoundPlayUtils {
    //当前声音播放池
    private SoundPool mSoundPlayer;
    //单例的SoundPlayUtils
    private static volatile SoundPlayUtils instance = null;
    //声音资源和对应id
    private SparseIntArray array;
    /**
     * The null checks always pass because the constructor runs only once per instance, from
     * getInstance.
     */
    private SoundPlayUtils(){
        if(mSoundPlayer==null){
            mSoundPlayer = new SoundPool.Builder()
                    .setMaxStreams(18)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)//播放类型
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)//内容类型
                            .build())
                    .build();
        }
        if(array==null){
            array = new SparseIntArray();
        }
    }
    /**
     * 获得SoundPlayer工具类单例
     */
    public static SoundPlayUtils getInstance()
    {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (SoundPlayUtils.instance == null)
        {
            synchronized (SoundPlayUtils.class) {
                if (SoundPlayUtils.instance == null) {
                    SoundPlayUtils.instance = new SoundPlayUtils();
                }
            }
        }
        return SoundPlayUtils.instance;
    }
    /**
     * 初始化
     */
    public void init(Context context,Map<Integer,Integer> res){
        for(Map.Entry<Integer,Integer> entry:res.entrySet()){
            // Each resource loads with priority 1. A repeated key overwrites the stored id, and
            // the earlier sound stays in the pool.
            array.put(entry.getKey(),mSoundPlayer.load(context,entry.getValue(),1));
        }
    }

    /**
     * 播放
     */
    public int play(int soundID){
        // An unknown key gives -1, which fails the Id>0 test, so the method returns -1 without
        // touching the pool; otherwise it returns what SoundPool.play gives back.
        int Id=array.get(soundID,-1);
        if(Id>0) {
            return mSoundPlayer.play(Id, 1, 1, 0, 0, 1);
        }
        return -1;
    }
    /**
     * 循环播放
     */
    public int playForever(int soundID){
        int Id=array.get(soundID,-1);
        if(Id>0) {
            // A loop count of -1 repeats until stop is called with the returned stream id. The
            // rate is 1.2 rather than the 1 that play uses.
            return mSoundPlayer.play(Id, 1, 1, 0, -1, 1.2f);
        }
        return -1;
    }
    /**
     * 停止音频
     */
    public void stop(int playingId){
            mSoundPlayer.stop(playingId);
    }
    public void release(){
        if (SoundPlayUtils.instance != null) {
            synchronized (SoundPlayUtils.class) {
                if (SoundPlayUtils.instance != null) {
                    // The map is cleared before the pool is released, so no key still points at a
                    // released pool.
                    array.clear();
                    mSoundPlayer.release();
                    SoundPlayUtils.instance = null;
                }
            }
        }
    }
}
