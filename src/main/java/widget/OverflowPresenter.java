/*
 * Reports whether the overflow menu is showing now.
 */
package widget;

public interface OverflowPresenter {
    boolean isOverflowShowing();
}
