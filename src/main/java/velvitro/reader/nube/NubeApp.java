package velvitro.reader.nube;

/**
 * Three app kinds, each holding the integer 0, 1 or 2 from getNumber.
 */
public enum NubeApp {
    NUBE_READER(0),
    NUBE_PLAYER(1),
    NUBE_COURSE(2);

    private final int mNumVal;

    NubeApp(int vlr) {
        this.mNumVal = vlr;
    }

    public int getNumber() {
        return mNumVal;
    }

}
