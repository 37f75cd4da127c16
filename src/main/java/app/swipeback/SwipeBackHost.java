package app.swipeback;

/**
 * Other name of SwipeBackActivityBase, whose three methods it takes over unchanged.
 */
public interface SwipeBackHost extends SwipeBackActivityBase {
}
