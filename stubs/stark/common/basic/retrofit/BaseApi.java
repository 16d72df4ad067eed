/*
 * Replaces the maker's framework (stark.common.basic.retrofit): the result
 * callback of a request.
 */
package stark.common.basic.retrofit;

public class BaseApi {
  public interface IObserverCallback<T> {
    void onResult(boolean success, String msg, T data);
  }
}
