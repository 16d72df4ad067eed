/*
 * Replaces the maker's cloud API entry (stark.common.apis, not served here): gives the speech
 * recognition stand-in.
 */
package stark.common.apis;

public final class ApiManager {
  private static final SpeechApi SPEECH_API = new SpeechApi();

  private ApiManager() {
  }

  public static SpeechApi speechApi() {
    return SPEECH_API;
  }
}
