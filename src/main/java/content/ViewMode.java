package content;

/**
 * What the reader screen is doing: loading the book, reading, showing the menus (edit) or
 * working on a selection (annotation).
 */
public enum ViewMode {
    VIEW_MODE_LOADING,
    VIEW_MODE_READING,
    VIEW_MODE_EDIT,
    VIEW_MODE_ANNOTATION
}
