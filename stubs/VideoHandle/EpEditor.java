/*
 * Stand-in for EpMedia's EpEditor (package VideoHandle), which no registry serves: each job runs
 * Debian's ffmpeg and blocks the calling thread until it ends, then calls the listener on that
 * thread. The output format follows the output path's extension.
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {
  private EpEditor() {
  }

  public static void audioFormatConvert(String in, String out, OnEditorListener l) {
    List<String> args = new ArrayList<>(Arrays.asList("-i", in, "-vn"));
    args.addAll(FfmpegRunner.codecsFor(out));
    FfmpegRunner.run(args, out, FfmpegRunner.duration(in), l);
  }

  /** Joins the inputs, each clipped if set, one after another. */
  public static void audioConcat(List<? extends EpMedia> in, String out, OnEditorListener l) {
    List<String> args = inputs(in);
    if (args == null) {
      l.onFailure();
      return;
    }
    double expected = 0;
    for (EpMedia m : in) {
      expected += m.length();
    }
    if (in.size() > 1) {
      // inputs of different rates and layouts are brought to one format before joining
      StringBuilder graph = new StringBuilder();
      for (int i = 0; i < in.size(); i++) {
        graph.append('[').append(i).append(":a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo[a")
            .append(i).append("];");
      }
      for (int i = 0; i < in.size(); i++) {
        graph.append("[a").append(i).append(']');
      }
      graph.append("concat=n=").append(in.size()).append(":v=0:a=1[out]");
      args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]"));
    }
    args.add("-vn");
    args.addAll(FfmpegRunner.codecsFor(out));
    FfmpegRunner.run(args, out, expected, l);
  }

  /** Mixes the inputs over each other; the output is as long as the first input. */
  public static void audioMix(List<? extends EpAudio> in, String out, OnEditorListener l) {
    List<String> args = inputs(in);
    if (args == null) {
      l.onFailure();
      return;
    }
    StringBuilder graph = new StringBuilder();
    for (int i = 0; i < in.size(); i++) {
      graph.append('[').append(i).append(":a]");
    }
    graph.append("amix=inputs=").append(in.size()).append(":duration=first:dropout_transition=0[out]");
    args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]"));
    args.addAll(FfmpegRunner.codecsFor(out));
    FfmpegRunner.run(args, out, in.get(0).length(), l);
  }

  /** Applies the input's pitch and tempo, and its sample rate when one is set. */
  public static void audioExec(EpAudio in, String out, OnEditorListener l) {
    List<String> args = inputs(Arrays.asList(in));
    if (args == null) {
      l.onFailure();
      return;
    }
    args.addAll(Arrays.asList("-vn", "-af", "rubberband=pitch=" + in.pitch + ":tempo=" + in.tempo));
    if (in.sampleRate > 0) {
      args.addAll(Arrays.asList("-ar", String.valueOf(in.sampleRate)));
    }
    args.addAll(FfmpegRunner.codecsFor(out));
    FfmpegRunner.run(args, out, in.length() / in.tempo, l);
  }

  /** Input options of all media, or null when there is none or a clip is empty. */
  private static List<String> inputs(List<? extends EpMedia> in) {
    if (in == null || in.isEmpty()) {
      return null;
    }
    List<String> args = new ArrayList<>();
    for (EpMedia m : in) {
      List<String> a = m.inputArgs();
      if (a == null) {
        return null;
      }
      args.addAll(a);
    }
    return args;
  }
}
