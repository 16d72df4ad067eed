/*
 * Replaces the maker's framework (stark.common.basic.media.audio): the audio player contract.
 */
package stark.common.basic.media.audio;

public interface IAudioPlayer {
  void play(String path);

  void pause();

  void resume();

  void stop();

  void seekTo(int ms);

  boolean isPlaying();

  void setListener(IListener listener);

  void setSpeed(float speed);

  void setPitch(float pitch);

  /** Told on the main thread. */
  interface IListener {
    void onPlayChange(boolean playing);

    void onUpdatePlayTime(int curMs, int totalMs);
  }
}
