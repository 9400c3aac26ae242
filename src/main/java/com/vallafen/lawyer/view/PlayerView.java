package com.vallafen.lawyer.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays a recording from its URL with MediaPlayer and moves the given seek bar along with it.
 */
public class PlayerView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    private final SeekBar mSeekBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPrepared;
    private boolean mPlayWhenPrepared;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mPrepared && mediaPlayer.isPlaying() && !mSeekBar.isPressed()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    mSeekBar.setProgress((int) ((long) mSeekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public PlayerView(SeekBar seekBar) {
        mSeekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Loads the recording at url; play() before it is ready starts it once it is.
     */
    public void setVideoUrl(String url) {
        mPrepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (mPrepared) {
            mediaPlayer.start();
        } else {
            mPlayWhenPrepared = true;
        }
    }

    /**
     * Pauses at the current position; play() goes on from there.
     */
    public void stop() {
        mPlayWhenPrepared = false;
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void startProgress() {
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    /**
     * Ends the progress updates and frees the player; call last.
     */
    public void destoryProgress() {
        mHandler.removeCallbacks(mProgressTask);
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mPlayWhenPrepared) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mSeekBar.setProgress(mSeekBar.getMax());
    }
}
