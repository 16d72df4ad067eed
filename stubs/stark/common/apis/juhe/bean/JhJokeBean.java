/*
 * Replaces the maker's framework (stark.common.apis.juhe.bean): one joke of a
 * joke list (only its type is used).
 */
package stark.common.apis.juhe.bean;

public class JhJokeBean {
}
