/*
 * Keeps one shared MediaPlayer for background music and moves it through prepare, start, pause and
 * release. The first play call prepares the URL asynchronously, and nothing starts until the
 * prepared listener supplied by the caller runs. That listener is expected to start the player and
 * call setNeedPrepare(false), so later play calls start it directly. The player, the needPrepare
 * flag and the listener are the shared state, and release clears all three so the next play builds
 * a new player and prepares again.
 */
package com.evrovan.work.impl.detail.holder;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 背景音乐播放器单例
 */
public class AudioPlayerManager {
    //播放器
    private MediaPlayer player;
    //是否需要准备
    private boolean needPrepare = true;
    //准备监听，准备资源使用
    private MediaPlayer.OnPreparedListener preparedListener;

    //单例模式
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialisation in the JVM makes this happen
         * once, even across threads.
         */
        private static AudioPlayerManager INSTANCE = new AudioPlayerManager();
    }

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * reset puts a reused player back in the idle state that setDataSource requires. Any failure
     * is printed and swallowed, which leaves needPrepare untouched, so the next play tries to
     * prepare again.
     */
    private void prepareSource(String url) {
        try {
            //播放器创建
            if (player == null) {
                player = new MediaPlayer();
            }
            //重置
            player.reset();
            //音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置数据源
            player.setDataSource(url);
            //准备异步
            player.prepareAsync();
            //设置播放准备监听
            player.setOnPreparedListener(preparedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //准备、开始
    public void play(String filepath) {
        try {
            //第一步先准备
            if (needPrepare) {
                //准备
                prepareSource(filepath);
            } else if (isReadyToStart()) {
                //准备完成后启动
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //暂停
    public void pause() {
        try {
            if (isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setNeedPrepare(boolean needPrepare) {
        //是否需要为播放而准备
        this.needPrepare = needPrepare;
    }

    //释放播放器，需要的时候去新建
    public void release() {
        //是否需要为播放而准备
        this.needPrepare = true;
        //清除播放准备监听
        this.preparedListener = null;
        if (player != null) {
            //释放播放器
            player.release();
            player = null;
        }
    }

    //播放器存在且没有在播放
    private boolean isReadyToStart() {
        return player != null && !player.isPlaying();
    }

    //无需重新准备且播放器正在播放
    private boolean isPlaying() {
        return !needPrepare && player != null && player.isPlaying();
    }
}
