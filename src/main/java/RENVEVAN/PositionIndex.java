package RENVEVAN;

/** little utility class for creating a structure
of the indexes for the data items in the manager vectors */

public class PositionIndex {
  protected int index;
  protected String name;
  public PositionIndex(int indx, String nam) {
    index=indx;
    name=nam;
  }
}
