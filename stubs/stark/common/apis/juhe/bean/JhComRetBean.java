/*
 * Replaces the maker's framework (stark.common.apis.juhe.bean): the common
 * envelope of a juhe.cn API answer.
 */
package stark.common.apis.juhe.bean;

public class JhComRetBean<T> {
  public int error_code;
  public String reason;
  public T result;
}
