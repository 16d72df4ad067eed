/*
 * Stand-in for the maker's cloud short-speech recognition (stark.common.apis, a host not used
 * here): the audio is decoded by ffmpeg to 16 kHz mono WAV and recognised by Debian's pocketsphinx
 * (pocketsphinx_continuous, or `pocketsphinx single` from version 5; US English model), one text
 * for the whole audio with its utterances separated by a space. Audio that cannot be decoded or
 * recognised gives a failure. The result comes on the main thread, unless the owner is destroyed
 * by then.
 */
package stark.common.apis;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import standin.Commands;
import stark.common.apis.base.ShortSpeechRecRet;
import stark.common.basic.retrofit.IReqRetCallback;

public class SpeechApi {
  /**
   * fileExt and sampleRate describe the file for the cloud service; the stand-in finds both from
   * the file itself and resamples to the model's 16 kHz.
   */
  public void shortSpeechRec(LifecycleOwner owner, String fileExt, int sampleRate, String filePath,
      IReqRetCallback<ShortSpeechRecRet> callback) {
    ThreadUtils.getCachedPool().execute(() -> {
      ShortSpeechRecRet ret = null;
      String msg;
      File wav = null;
      try {
        wav = File.createTempFile("asr", ".wav");
        Commands.run("ffmpeg", "-y", "-loglevel", "error", "-i", String.valueOf(filePath), "-ar", "16000", "-ac", "1",
            "-c:a", "pcm_s16le", wav.getPath());
        String text = recognize(wav.getPath());
        ret = new ShortSpeechRecRet();
        ret.result = new ArrayList<>();
        String joined = text.trim().replaceAll("\\s*\n\\s*", " ");
        if (!joined.isEmpty()) {
          ret.result.add(joined);
        }
        msg = "";
      } catch (IOException e) {
        msg = e.getMessage();
      } finally {
        if (wav != null) {
          wav.delete();
        }
      }
      ShortSpeechRecRet result = ret;
      String message = msg;
      ThreadUtils.runOnUiThread(() -> {
        if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
          callback.onResult(result != null, message, result);
        }
      });
    });
  }

  /** The text of each utterance of the 16 kHz mono WAV, one per line. */
  private static String recognize(String wav) throws IOException {
    try {
      return Commands.run("pocketsphinx_continuous", "-infile", wav, "-logfn", "/dev/null");
    } catch (IOException e) {
      // pocketsphinx 5 has one command instead, printing a JSON line per utterance.
      StringBuilder sb = new StringBuilder();
      for (String line : Commands.run("pocketsphinx", "single", wav).split("\n")) {
        if (line.startsWith("{")) {
          sb.append(JsonParser.parseString(line).getAsJsonObject().get("t").getAsString()).append('\n');
        }
      }
      return sb.toString();
    }
  }
}
