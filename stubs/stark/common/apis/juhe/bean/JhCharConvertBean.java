/*
 * Replaces the maker's framework (stark.common.apis.juhe.bean): the result of
 * a character conversion.
 */
package stark.common.apis.juhe.bean;

public class JhCharConvertBean {
  public String outstr;
}
