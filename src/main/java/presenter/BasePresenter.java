package presenter;

/** Base of the presenters that start with their screen and follow the text the user types. */
public abstract class BasePresenter {
    protected abstract void onQueryChanged(String query);

    protected abstract void onStart();
}
