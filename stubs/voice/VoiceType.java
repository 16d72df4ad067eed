/*
 * Stand-in for the maker's voice-changer library (package voice): the voice effects offered by the
 * audio-edit module, in display order, each with its FmodSound effect type.
 */
package voice;

public enum VoiceType {
  NORMAL(0, "Normal"),
  FUNNY(1, "Funny"),
  UNCLE(2, "Uncle"),
  LOLITA(3, "Lolita"),
  ROBOT(4, "Robot"),
  ETHEREAL(5, "Ethereal"),
  CHORUS(6, "Chorus"),
  HORROR(7, "Horror");

  public final int soundType;
  public final String displayName;

  VoiceType(int soundType, String displayName) {
    this.soundType = soundType;
    this.displayName = displayName;
  }
}
