/*
 * Replaces the maker's framework (stark.common.bean): one tag (package) of the
 * resource server, named by its hash id.
 */
package stark.common.bean;

public class StkTagResBean {
  private String hashid;

  public String getHashid() {
    return hashid;
  }

  public void setHashid(String hashid) {
    this.hashid = hashid;
  }
}
