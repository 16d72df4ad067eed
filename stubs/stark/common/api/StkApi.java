/*
 * Replaces the maker's resource-server API base (stark.common.api, not served here): the paging
 * parameters of a request. Pages count from 1; 0 asks for the first page too.
 */
package stark.common.api;

import java.util.HashMap;
import java.util.Map;

public class StkApi {
  public static Map<String, Object> createParamMap(int page, int pageSize) {
    Map<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("pageSize", pageSize);
    return map;
  }
}
