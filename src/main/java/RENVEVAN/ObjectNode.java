package RENVEVAN;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** Tree node holding a Scenario; builds a tree model of its contents. */

public class ObjectNode extends DefaultMutableTreeNode
{
  private DefaultTreeModel thisTree; //reference the tree
  private DefaultMutableTreeNode root;
  private DefaultMutableTreeNode majorset;
  private DefaultMutableTreeNode subset, filtersubset, proceduresubset;
  private DefaultMutableTreeNode networksubset, subset1, subset2, subset3;


  // Constructor
  public ObjectNode(Scenario thisscenario) {
     setUserObject(thisscenario);
  }

  /// Creates tree of all items in the current Scenario.
  public DefaultTreeModel explore()
  {

	  DefaultMutableTreeNode node = null;

	// get the Scenario using getUserObject()
	 Object idoc = getUserObject();
         int minorsetcount =0;
         getUserObject();


	// Cast to get methods
	 Scenario scen = (Scenario) idoc;

        // Create new top Node with filename
	root = new DefaultMutableTreeNode ("Current Scenario: "+ scen.getScenarioFileName() );
	thisTree  = new DefaultTreeModel (root);
        // get number of major sets
        int mcount = scen.scenarioManager.size();
	//loop through major sets using i
	if (scen.scenarioManager.size()>0)
	{
	  // create major set. "scenario settings, Engagements, filters, etc"
          for( int i = 0; i < mcount; i++ )     // loop through major sets
          {
             String strSetName = SetType.setTypes[i] ;   // Get major setname
             if (strSetName.equals("Procedural Settings") || strSetName.equals("Component Network Connection")){
                 if (node == null){
                    node = new DefaultMutableTreeNode("Other");
                 }
                 root.add(node);
                 Vector smSet = (Vector) scen.scenarioManager.get( i ); // get major set
                 proceduresubset = new  DefaultMutableTreeNode(strSetName);
                 node.add(proceduresubset);      // add set under "Other"
                 for (int y = 0; y < smSet.size(); y++) { // loop through subsets using y
                 // get minor subsets, ie. each engagement individually.
                       String strMinorSetName =  (String) smSet.get(y);
                       //create new minorset
                       subset2 = new DefaultMutableTreeNode( strMinorSetName );
                       proceduresubset.add(subset2);      // add subset to major set
                 }
             }
             else{
                 majorset = new DefaultMutableTreeNode (strSetName);
                 root.add(majorset);
                 Vector smSet = (Vector) scen.scenarioManager.get( i ); // get major set
                 minorsetcount=smSet.size();

                 for(int j=0; j<minorsetcount; j++)
                 {
                     String strMinorSetName =  (String) smSet.get(j);
                     // create minor sets ie engagements or filters
                     subset = new DefaultMutableTreeNode( strMinorSetName );
                     majorset.add(subset); // add subset to major set
                  }
             }
          } // end for major sets
      } // if major sets > 0
    return thisTree;
 } // end Explore
} // end class
