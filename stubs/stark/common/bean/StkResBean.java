/*
 * Replaces the maker's framework (stark.common.bean): one resource of the
 * resource server (a name and the URL of its content).
 */
package stark.common.bean;

public class StkResBean {
  private String name;
  private String url;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
