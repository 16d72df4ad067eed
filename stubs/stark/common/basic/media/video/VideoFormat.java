/*
 * Replaces the maker's framework (stark.common.basic.media.video): the video formats offered,
 * each with its file suffix (dot included).
 */
package stark.common.basic.media.video;

public enum VideoFormat {
  MP4(".mp4"), AVI(".avi"), MOV(".mov"), MKV(".mkv"), FLV(".flv"), THREE_GP(".3gp");

  private final String mSuffix;

  VideoFormat(String suffix) {
    mSuffix = suffix;
  }

  public String getSuffix() {
    return mSuffix;
  }
}
