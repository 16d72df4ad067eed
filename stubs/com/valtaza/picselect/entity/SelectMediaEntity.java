/*
 * Replaces the maker's media-picker library entity (com.valtaza.picselect, not served here):
 * one picked image or video.
 */
package com.valtaza.picselect.entity;

import com.valtaza.picselect.constants.MediaType;

public class SelectMediaEntity {
  private final MediaType.Type type;
  private final String uri;
  private final String path;
  private final String mediaName;
  private final long size;
  private boolean checked;

  public SelectMediaEntity(MediaType.Type type, String uri, String path, String mediaName, long size) {
    this.type = type;
    this.uri = uri;
    this.path = path;
    this.mediaName = mediaName;
    this.size = size;
  }

  public MediaType.Type getType() {
    return type;
  }

  public String getUri() {
    return uri;
  }

  public String getPath() {
    return path;
  }

  public String getMediaName() {
    return mediaName;
  }

  public long getSize() {
    return size;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
