/*
 * Replaces the maker's media-picker library constants (com.valtaza.picselect, not served here).
 */
package com.valtaza.picselect.constants;

public class MediaType {
  public enum Type {
    IMAGE, VIDEO
  }
}
