/*
 * Replaces the maker's framework (stark.common.basic.media.audio): an IAudioPlayer on
 * MediaPlayer for file paths and http URLs; speed and pitch through PlaybackParams; the
 * listener hears on the main thread; a file that cannot be played ends playback.
 */
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;

public class AudioPlayerImpl implements IAudioPlayer {
  private static final String TAG = "AudioPlayerImpl";
  private static final int TICK_MS = 200;

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mTicker = new Runnable() {
    @Override
    public void run() {
      if (isPlaying()) {
        notifyTime();
        mHandler.postDelayed(this, TICK_MS);
      }
    }
  };
  private MediaPlayer mPlayer;
  private IListener mListener;
  private boolean mPrepared;
  private boolean mPlayWhenReady;
  private int mPendingSeek = -1;
  private float mSpeed = 1f;
  private float mPitch = 1f;

  @Override
  public void play(String path) {
    ThreadUtils.runOnUiThread(() -> {
      release();
      MediaPlayer player = new MediaPlayer();
      mPlayer = player;
      mPlayWhenReady = true;
      try {
        player.setOnPreparedListener(mp -> {
          if (mp != mPlayer) {
            return;
          }
          mPrepared = true;
          if (mPendingSeek >= 0) {
            seekNow(mPendingSeek);
          }
          notifyTime();
          if (mPlayWhenReady) {
            start();
          }
        });
        player.setOnCompletionListener(mp -> {
          if (mp == mPlayer) {
            mHandler.removeCallbacks(mTicker);
            notifyTime();
            notifyPlay(false);
          }
        });
        player.setOnErrorListener((mp, what, extra) -> {
          Log.e(TAG, "play error " + what + "/" + extra);
          if (mp == mPlayer) {
            release();
            notifyPlay(false);
          }
          return true;
        });
        player.setDataSource(path);
        player.prepareAsync();
      } catch (Throwable e) {
        Log.e(TAG, "play " + path, e);
        release();
        notifyPlay(false);
      }
    });
  }

  private void start() {
    mPlayer.start();
    applyParams();
    notifyPlay(true);
    mHandler.removeCallbacks(mTicker);
    mHandler.post(mTicker);
  }

  @Override
  public void pause() {
    ThreadUtils.runOnUiThread(() -> {
      mPlayWhenReady = false;
      if (isPlaying()) {
        mPlayer.pause();
        mHandler.removeCallbacks(mTicker);
        notifyPlay(false);
      }
    });
  }

  @Override
  public void resume() {
    ThreadUtils.runOnUiThread(() -> {
      if (mPlayer == null) {
        return;
      }
      mPlayWhenReady = true;
      if (mPrepared && !isPlaying()) {
        start();
      }
    });
  }

  @Override
  public void stop() {
    ThreadUtils.runOnUiThread(() -> {
      if (mPlayer != null) {
        release();
        notifyPlay(false);
      }
    });
  }

  @Override
  public void seekTo(int ms) {
    ThreadUtils.runOnUiThread(() -> seekNow(ms));
  }

  private void seekNow(int ms) {
    if (mPlayer == null) {
      return;
    }
    if (!mPrepared) {
      mPendingSeek = ms;
      return;
    }
    mPendingSeek = -1;
    mPlayer.seekTo(ms);
    notifyTime();
  }

  @Override
  public boolean isPlaying() {
    return mPlayer != null && mPrepared && mPlayer.isPlaying();
  }

  @Override
  public void setListener(IListener listener) {
    mListener = listener;
  }

  @Override
  public void setSpeed(float speed) {
    mSpeed = speed;
    if (isPlaying()) {
      applyParams();
    }
  }

  @Override
  public void setPitch(float pitch) {
    mPitch = pitch;
    if (isPlaying()) {
      applyParams();
    }
  }

  /** Only while playing: on a paused player, new params would start it. */
  private void applyParams() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    PlaybackParams params = new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch);
    mPlayer.setPlaybackParams(params);
  }

  private void release() {
    mHandler.removeCallbacks(mTicker);
    if (mPlayer != null) {
      mPlayer.release();
    }
    mPlayer = null;
    mPrepared = false;
    mPendingSeek = -1;
  }

  private void notifyPlay(boolean playing) {
    if (mListener != null) {
      mListener.onPlayChange(playing);
    }
  }

  private void notifyTime() {
    if (mListener == null || mPlayer == null || !mPrepared) {
      return;
    }
    mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
  }
}
