/*
 * Stands in for the SmartRefreshLayout library's refresh-layout interface (name as obfuscated in
 * its caller; not served here). SmartRefreshLayout passes itself to its listeners as this type.
 */
package k4;

public interface i_2 {
}
