package SAT.CampaignPlayer;

import java.util.Iterator;
import java.util.Vector;

/**
 * A type safe version of java.util.Vector specifically for campaign players.
 */
public class CampaignPlayerVector {
  protected Vector _v = new Vector();

  public void addElement(CampaignPlayer obj) {
    _v.addElement(obj);
  }

  public CampaignPlayer elementAt(int index) {
    return (CampaignPlayer)_v.elementAt(index);
  }

  public int size() {
    return _v.size();
  }

  public Iterator iterator() {
    return _v.iterator();
  }
}
