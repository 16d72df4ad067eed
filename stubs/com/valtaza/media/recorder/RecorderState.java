/*
 * Stand-in for the maker's recorder library (com.valtaza.media.recorder): the recorder's states.
 */
package com.valtaza.media.recorder;

public enum RecorderState {
  IDLE,
  RECORDING
}
