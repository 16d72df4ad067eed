/*
 * Stand-in for the maker's recorder library (package audiorecorder) and for the microphone, a
 * device this machine lacks. The caller drives MediaRecorder itself; when a take ends (stop() or
 * reset()) this writes outputPath as long as the take, in the configured format, with Debian's
 * ffmpeg: from the file that the system property "recorder.source" names (looped), or else from
 * generated noise.
 */
package audiorecorder;

import android.media.MediaRecorder;

import com.valtaza.media.recorder.RecorderState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.FfmpegRunner;

public class AudioRecorder extends BaseAudioRecorder {
  public static AudioRecorder instance;

  public final List<AudioStateListener> stateListeners = new ArrayList<>();
  public MediaRecorder mediaRecorder;
  public RecordConfig recordConfig;
  public final RecordConfig defaultConfig = new RecordConfig(MediaRecorder.AudioSource.MIC,
      MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, 44100, ".m4a");
  public String outputPath;

  /** Ends the take, if one is running, and writes its file. */
  public void stop() {
    if (state != RecorderState.RECORDING) {
      return;
    }
    elapsedTime += System.currentTimeMillis() - startTime;
    if (mediaRecorder != null) {
      try {
        mediaRecorder.stop();
      } catch (RuntimeException ignored) {
        // a take too short to stop cleanly still gets its file below
      }
      mediaRecorder.release();
      mediaRecorder = null;
    }
    writeTake(elapsedTime / 1000d);
    state = RecorderState.IDLE;
    notifyStateChanged(state);
  }

  /** Ends the take like stop() and clears its time; outputPath stays. */
  public void reset() {
    stop();
    elapsedTime = 0;
  }

  private void writeTake(double sec) {
    if (outputPath == null) {
      return;
    }
    RecordConfig config = recordConfig != null ? recordConfig : defaultConfig;
    String source = System.getProperty("recorder.source");
    List<String> args = source != null && new File(source).isFile()
        ? new ArrayList<>(Arrays.asList("-stream_loop", "-1", "-i", source))
        : new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "anoisesrc=c=pink:a=0.05:r=" + config.samplingRate));
    args.addAll(Arrays.asList("-vn", "-t", String.valueOf(sec), "-ac", "1", "-ar", String.valueOf(config.samplingRate)));
    args.addAll(FfmpegRunner.codecsFor(outputPath));
    FfmpegRunner.run(args, outputPath, 0, null);
  }

  public void notifyStateChanged(RecorderState state) {
    List<AudioStateListener> listeners;
    synchronized (stateListeners) {
      listeners = new ArrayList<>(stateListeners);
    }
    for (AudioStateListener l : listeners) {
      l.onStateChanged(state);
    }
  }

  public void removeStateListener(AudioStateListener listener) {
    synchronized (stateListeners) {
      stateListeners.remove(listener);
    }
  }

  /** How a take is recorded; fileSuffix may lack its dot. */
  public static class RecordConfig {
    public final int audioSource;
    public final int outputFormat;
    public final int audioEncoder;
    public final int samplingRate;
    public final String fileSuffix;

    public RecordConfig(int audioSource, int outputFormat, int audioEncoder, int samplingRate, String fileSuffix) {
      this.audioSource = audioSource;
      this.outputFormat = outputFormat;
      this.audioEncoder = audioEncoder;
      this.samplingRate = samplingRate;
      this.fileSuffix = fileSuffix;
    }
  }
}
