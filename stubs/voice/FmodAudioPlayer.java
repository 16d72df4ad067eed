/*
 * Stand-in for the maker's FMOD preview player (package voice; also the player MusicVoiceActivity
 * used): renders the file with FmodSound effect soundType on a worker thread, then plays the
 * rendered WAV through MediaPlayer. A soundType changed while playing is applied at the current
 * position, as FMOD changed it live. Listener calls come on the main thread.
 */
package voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.demon.fmodsound.FmodSound;

import java.io.File;

import stark.common.basic.media.audio.IAudioPlayer;

public class FmodAudioPlayer implements IAudioPlayer {
  private static final int TICK_MS = 200;

  public int soundType;
  public boolean playing;
  public HandlerThread handlerThread;
  public Handler workHandler;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public IAudioPlayer.IListener playListener;

  private final File renderDir;
  private MediaPlayer mediaPlayer;
  private File rendered;
  private int renderedType = -1;
  private int renderId;
  private String path;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (mediaPlayer == null || !playing) {
        return;
      }
      int pos = mediaPlayer.getCurrentPosition();
      if (soundType != renderedType) {
        render(pos);
      }
      if (playListener != null) {
        playListener.onUpdatePlayTime(pos, mediaPlayer.getDuration());
      }
      mainHandler.postDelayed(this, TICK_MS);
    }
  };

  public FmodAudioPlayer(Context context) {
    renderDir = new File(context.getCacheDir(), "fmod");
    handlerThread = new HandlerThread("fmod-player");
    handlerThread.start();
    workHandler = new Handler(handlerThread.getLooper());
  }

  @Override
  public void play(String path) {
    this.path = path;
    render(0);
  }

  /** Renders the current effect on the worker, then plays it from posMs; later calls win. */
  private void render(int posMs) {
    String src = path;
    int type = soundType;
    int id = ++renderId;
    renderedType = type;
    if (src == null || handlerThread == null) {
      return;
    }
    workHandler.post(() -> {
      File out = new File(renderDir, "effect_" + id + ".wav");
      boolean ok = FmodSound.INSTANCE.saveSound(src, type, out.getPath()) == 0;
      mainHandler.post(() -> {
        if (ok && id == renderId) {
          start(out, posMs);
        } else {
          out.delete();
        }
      });
    });
  }

  private void start(File file, int posMs) {
    releasePlayer();
    MediaPlayer mp = new MediaPlayer();
    try {
      mp.setDataSource(file.getPath());
      mp.prepare();
      mp.seekTo(posMs);
      mp.start();
    } catch (Exception e) {
      mp.release();
      file.delete();
      setPlaying(false);
      return;
    }
    mediaPlayer = mp;
    rendered = file;
    mp.setOnCompletionListener(m -> setPlaying(false));
    setPlaying(true);
  }

  private void setPlaying(boolean now) {
    mainHandler.removeCallbacks(tick);
    if (now) {
      mainHandler.post(tick);
    }
    if (playing != now) {
      playing = now;
      if (playListener != null) {
        playListener.onPlayChange(now);
      }
    }
  }

  private void releasePlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (rendered != null) {
      rendered.delete();
      rendered = null;
    }
  }

  @Override
  public void pause() {
    if (mediaPlayer != null && playing) {
      mediaPlayer.pause();
      setPlaying(false);
    }
  }

  @Override
  public void resume() {
    if (mediaPlayer == null || playing) {
      return;
    }
    if (soundType != renderedType) {
      render(mediaPlayer.getCurrentPosition());
      return;
    }
    mediaPlayer.start();
    setPlaying(true);
  }

  @Override
  public void stop() {
    renderId++;
    releasePlayer();
    setPlaying(false);
  }

  public void release() {
    stop();
    if (handlerThread != null) {
      handlerThread.quit();
      handlerThread = null;
    }
  }

  @Override
  public void seekTo(int ms) {
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(ms);
    }
  }

  @Override
  public boolean isPlaying() {
    return playing;
  }

  @Override
  public void setListener(IAudioPlayer.IListener listener) {
    playListener = listener;
  }

  /** Nothing sets a speed or pitch on this player (the effect is its only change). */
  @Override
  public void setSpeed(float speed) {
  }

  @Override
  public void setPitch(float pitch) {
  }
}
