/*
 * Holds two strings that are exposed through getters only.
 */
package app.widget;

public class LabelPair {

  private String first;
  private String second;

  public String getSecond() {
    return second;
  }

  public String getFirst() {
    return first;
  }
}
