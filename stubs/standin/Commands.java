/*
 * Helper of the stand-ins (OCR, speech recognition, text to speech, EpMedia's ffprobe): runs
 * Debian's command-line tools from the JVM.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public final class Commands {
  private Commands() {
  }

  /** Runs cmd and gives its standard output; a start failure or a non-zero exit throws with its error output. */
  public static String run(String... cmd) throws IOException {
    File err = File.createTempFile("cmd", ".err");
    try {
      Process p = new ProcessBuilder(cmd).redirectError(err).start();
      p.getOutputStream().close();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (InputStream in = p.getInputStream()) {
        in.transferTo(out);
      }
      if (!p.waitFor(5, TimeUnit.MINUTES)) {
        p.destroyForcibly();
        throw new IOException(cmd[0] + " timed out");
      }
      if (p.exitValue() != 0) {
        throw new IOException(cmd[0] + " failed: " + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim());
      }
      return out.toString(StandardCharsets.UTF_8.name());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IOException(cmd[0] + " interrupted", e);
    } finally {
      err.delete();
    }
  }
}
