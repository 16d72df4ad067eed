/*
 * Replaces the maker's framework (stark.common.basic.media.audio): the audio formats offered,
 * each with its file suffix (dot included).
 */
package stark.common.basic.media.audio;

public enum AudioFormat {
  MP3, WAV, AAC, FLAC, M4A;

  public String getSuffix() {
    return "." + name().toLowerCase();
  }
}
