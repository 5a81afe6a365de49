package goal;

/**
 * Holds the page's view between setView and destroy.
 */
public class BasePresenter<V> {

    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        view = null;
    }
}
