package velvitro.reader.record.model.network.response;

import java.io.Serializable;

/**
 * The ratings of a record: how many readers rated it, their average and how many gave each number
 * of stars.
 */
public class RecordRate implements Serializable {
    private int totalRatings;
    private float averageRating;
    private int starCount1;
    private int starCount2;
    private int starCount3;
    private int starCount4;
    private int starCount5;

    public int getTotalRatings() {
        return totalRatings;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public int getStarCount1() {
        return starCount1;
    }

    public int getStarCount2() {
        return starCount2;
    }

    public int getStarCount3() {
        return starCount3;
    }

    public int getStarCount4() {
        return starCount4;
    }

    public int getStarCount5() {
        return starCount5;
    }
}
