package navigator;

/**
 * Base of a tab navigator's title adapter; its subclass keeps the titles and the pager.
 */
public class NavigatorAdapter {
}
