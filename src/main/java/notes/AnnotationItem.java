package notes;

import annotation.Annotation;

/** An annotation as the contents panel lists it, with the title of the chapter it stands in. */
public class AnnotationItem {
    private final Annotation annotation;
    private final String chapterTitle;

    public AnnotationItem(Annotation annotation, String chapterTitle) {
        this.annotation = annotation;
        this.chapterTitle = chapterTitle;
    }

    public Annotation getAnnotation() { return annotation; }
    public String getChapterTitle() { return chapterTitle; }
}
