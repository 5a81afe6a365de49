/*
 * Holds the view a presenter talks to; destroy drops it, so later calls that use view would fail.
 */
package goal;

import lombok.Setter;

public class BasePresenter<V> {

    @Setter
    protected V view;

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        view = null;
    }
}
