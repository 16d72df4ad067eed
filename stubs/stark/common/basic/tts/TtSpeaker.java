/*
 * Stand-in for the maker's text-to-speech helper (stark.common.basic.tts, not served here): speech
 * is written to an MP3 file by Debian's espeak-ng (Mandarin voice for text with Chinese
 * characters, English otherwise) and ffmpeg, off the main thread; the listener gets the file on
 * the main thread. No system TextToSpeech is used, so onInit passes none.
 */
package stark.common.basic.tts;

import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Commands;

public class TtSpeaker {
  public interface IInitListener {
    /** success: speech can be made; tts is always null here. */
    void onInit(boolean success, TextToSpeech tts);
  }

  public interface ISpeakListener {
    /** Called once per speak: the speech file, or success false and a null path. */
    void onSpeechDone(boolean success, String audioPath);
  }

  private int mGeneration;

  public TtSpeaker(IInitListener listener) {
    ThreadUtils.getCachedPool().execute(() -> {
      boolean ok;
      try {
        Commands.run("espeak-ng", "--version");
        Commands.run("ffmpeg", "-version");
        ok = true;
      } catch (IOException e) {
        ok = false;
      }
      boolean success = ok;
      ThreadUtils.runOnUiThread(() -> listener.onInit(success, null));
    });
  }

  /**
   * Writes text as speech. queue false drops the result of any speech still being made (its
   * listener is not called); queue true keeps it.
   */
  public void speak(String text, boolean queue, ISpeakListener listener) {
    int generation = queue ? mGeneration : ++mGeneration;
    ThreadUtils.getCachedPool().execute(() -> {
      String path = synthesize(text);
      ThreadUtils.runOnUiThread(() -> {
        if (generation == mGeneration) {
          listener.onSpeechDone(path != null, path);
        }
      });
    });
  }

  private static String synthesize(String text) {
    File txt = null;
    File wav = null;
    File mp3 = null;
    try {
      txt = File.createTempFile("tts", ".txt");
      wav = File.createTempFile("tts", ".wav");
      mp3 = File.createTempFile("tts", ".mp3");
      Files.write(txt.toPath(), String.valueOf(text).getBytes(StandardCharsets.UTF_8));
      boolean chinese = String.valueOf(text).codePoints()
          .anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
      Commands.run("espeak-ng", "-v", chinese ? "cmn" : "en", "-w", wav.getPath(), "-f", txt.getPath());
      Commands.run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.getPath(), "-c:a", "libmp3lame", mp3.getPath());
      return mp3.getPath();
    } catch (IOException e) {
      if (mp3 != null) {
        mp3.delete();
      }
      return null;
    } finally {
      if (txt != null) {
        txt.delete();
      }
      if (wav != null) {
        wav.delete();
      }
    }
  }
}
