package es.velvitro.paulchartres;

/** The build's constants (the Android build writes this class; there is none here). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "es.velvitro.paulchartres";

    private BuildConfig() {
    }
}
