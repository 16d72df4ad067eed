/*
 * Stand-in for the maker's recorder library (package audiorecorder): told of each state change.
 */
package audiorecorder;

import com.valtaza.media.recorder.RecorderState;

public interface AudioStateListener {
  void onStateChanged(RecorderState state);
}
