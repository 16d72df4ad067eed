/*
 * Replaces the maker's framework (stark.common.apis.base): the result of a
 * short speech recognition, one text per result.
 */
package stark.common.apis.base;

import java.util.List;

public class ShortSpeechRecRet {
  public List<String> result;
}
