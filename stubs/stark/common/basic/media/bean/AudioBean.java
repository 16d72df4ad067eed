/*
 * Replaces the maker's framework (stark.common.basic.media.bean): one audio file of the
 * device's media store.
 */
package stark.common.basic.media.bean;

public class AudioBean {
  private final String path;
  private final String name;
  private final long size;
  private final long duration;
  private boolean selected;

  public AudioBean(String path, String name, long size, long duration) {
    this.path = path;
    this.name = name;
    this.size = size;
    this.duration = duration;
  }

  public String getPath() {
    return path;
  }

  public String getName() {
    return name;
  }

  public long getSize() {
    return size;
  }

  /** In ms. */
  public long getDuration() {
    return duration;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
