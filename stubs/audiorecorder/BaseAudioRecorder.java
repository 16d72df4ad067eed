/*
 * Stand-in for the maker's recorder library (package audiorecorder): the state and time of a take;
 * elapsedTime holds the ms recorded before startTime, the moment recording last began.
 */
package audiorecorder;

import com.valtaza.media.recorder.RecorderState;

public class BaseAudioRecorder {
  public RecorderState state = RecorderState.IDLE;
  public long elapsedTime;
  public long startTime;
}
