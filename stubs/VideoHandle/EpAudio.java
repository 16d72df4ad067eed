/*
 * Stand-in for EpMedia's EpAudio (package VideoHandle): an audio input with pitch and tempo factors
 * (1 = unchanged) and an optional output sample rate, applied by EpEditor.audioExec.
 */
package VideoHandle;

public class EpAudio extends EpMedia {
  float pitch = 1f;
  float tempo = 1f;
  int sampleRate;

  public EpAudio(String path) {
    super(path);
  }

  public void setPitch(float pitch) {
    this.pitch = pitch;
  }

  public void setTempo(float tempo) {
    this.tempo = tempo;
  }

  public void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }
}
