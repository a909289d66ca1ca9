package mvp;

/** Base of the presenters of the player screens: each loads the content the screen was opened for. */
public abstract class BasePresenter {

    public abstract void loadContent(String contentId);
}
