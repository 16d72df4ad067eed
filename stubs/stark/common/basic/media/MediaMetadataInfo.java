/*
 * Replaces the maker's framework (stark.common.basic.media): what MediaUtil reads of a media
 * file; a sample rate <= 0 means unknown.
 */
package stark.common.basic.media;

public class MediaMetadataInfo {
  private final int sampleRate;

  public MediaMetadataInfo(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public int getSampleRate() {
    return sampleRate;
  }
}
