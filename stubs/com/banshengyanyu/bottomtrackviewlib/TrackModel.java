/*
 * Replaces the bottomtrackviewlib TrackModel (not served here): the modes its callers pick.
 */
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {
  public enum ClipVideoMode {
    OPERATION
  }

  public enum ClipMode {
    CLIP
  }
}
