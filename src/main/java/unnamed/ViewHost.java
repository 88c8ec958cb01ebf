package unnamed;

import android.view.View;

/**
 * Provides a host view.
 *
 */
public interface ViewHost {
    /**
     * Getter for the host view.
     * @return The host view.
     */
    public View getView();

    /**
     * Derive another host from this one.
     * @return New derived instance.
     */
    public ViewHost derive();

    /**
     * Whether or not the view is ready for interaction.
     * @return True if ready.
     */
    public boolean isReady();
}
