/*
 * Stand-in for the FMOD voice-effect library (com.demon.fmodsound), which no registry serves:
 * each of the 8 effect types is an ffmpeg filter chain run by Debian's ffmpeg; output is WAV.
 */
package com.demon.fmodsound;

import java.util.Arrays;

import VideoHandle.FfmpegRunner;

public final class FmodSound {
  public static final FmodSound INSTANCE = new FmodSound();

  /** Filter chains by type: normal, funny, uncle, lolita, robot, ethereal, chorus, horror. */
  private static final String[] CHAINS = {
      "anull",
      "rubberband=pitch=1.5:tempo=1.5",
      "rubberband=pitch=0.8",
      "rubberband=pitch=1.8",
      "afftfilt=real='hypot(re,im)':imag='0':win_size=512:overlap=0.75,aecho=0.8:0.8:20:0.5,volume=4",
      "aecho=0.8:0.9:500|1000:0.4|0.2",
      "chorus=0.6:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3",
      "rubberband=pitch=0.7,tremolo=f=6:d=0.7,aecho=0.8:0.7:120:0.4,volume=2",
  };

  private FmodSound() {
  }

  /** Writes {@code in} with effect {@code type} (0..7) to {@code out} as WAV; 0 on success. */
  public int saveSound(String in, int type, String out) {
    if (type < 0 || type >= CHAINS.length) {
      return -1;
    }
    boolean ok = FfmpegRunner.run(Arrays.asList("-i", in, "-vn", "-af", CHAINS[type], "-f", "wav",
        "-c:a", "pcm_s16le"), out, 0, null);
    return ok ? 0 : 1;
  }
}
