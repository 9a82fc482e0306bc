/*
 * Accepts copy drops of element sets onto a scenario's tree, files each dropped set's name into
 * the matching category list of the scenario, and rebuilds the tree model. The drag-and-drop
 * machinery calls dragEnter and dropActionChanged while a drag hovers, and each rejects the drag
 * unless the copy bit is set. It then calls drop, which accepts the drop, pulls the set from the
 * Transferable, routes its name by type into localScenario.scenarioManager, and replaces
 * localTree's model with a fresh ObjectNode exploration. The scenario and tree given to the
 * constructor are the shared state that every drop changes.
 */
package RENVEVAN;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;

public class ScenarioElementSetDropTargetListener implements java.awt.dnd.DropTargetListener {
    /**
     * Scenario whose scenarioManager slots receive dropped set names; drop both changes it and
     * reads it again when rebuilding the tree.
     */
    private Scenario localScenario;
    /**
     * Tree whose model is replaced wholesale after each successful add, so any expansion state
     * tied to the old model is not carried over.
     */
    private JTree localTree;
    private ObjectNode localObjectNode;
    private List flavorList;

    public ScenarioElementSetDropTargetListener(Scenario scenario, JTree localTree) {
        this.localScenario=scenario;
        this.localTree=localTree;
    }

    /**
     * Tests only the copy bit of the proposed action: ACTION_COPY (1) and ACTION_COPY_OR_MOVE (3)
     * pass because 1 & 1 and 3 & 1 are nonzero, while ACTION_MOVE (2) alone gives 2 & 1 = 0 and
     * fails.
     */
    public boolean isDragAcceptable(DropTargetDragEvent dropTargetDragEvent) {

        //Only allow copy action
        if((dropTargetDragEvent.getDropAction() & DnDConstants.ACTION_COPY)!=0){
            return true;
        }

        else{
            return false;
        }
    }

    /**
     * Same copy-bit test as isDragAcceptable, applied to the final drop event so that drop can
     * refuse a move-only action.
     */
    public boolean isDropAcceptable(DropTargetDropEvent dropTargetDropEvent) {

        //Only allow copy action
        if((dropTargetDropEvent.getDropAction() & DnDConstants.ACTION_COPY)!=0){
            return true;
        }

        else{
            return false;
        }
    }

    public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {
        // Rejecting on entry tells the source that this target will not take the drag, so the
        // cursor shows a no-drop state.
        if(!isDragAcceptable(dropTargetDragEvent)){
            dropTargetDragEvent.rejectDrag();
            return;
        }
        else{
            return;
        }
    }

    public void dragExit(DropTargetEvent dropTargetEvent) {
        //Do nothing
    }

    /**
     * No re-check happens while hovering, so the decision made in dragEnter or dropActionChanged
     * stands until the action changes.
     */
    public void dragOver(DropTargetDragEvent dropTargetDragEvent) {
        //Do nothing
    }

    public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
        // Runs when the user changes the modifier keys mid-drag, so switching to a move-only
        // action is rejected here too.
        if(!isDragAcceptable(dropTargetDragEvent)){
            dropTargetDragEvent.rejectDrag();
            return;
        }
        else{
            return;
        }
    }

    public void drop(DropTargetDropEvent dropTargetDropEvent) {
        if(!isDropAcceptable(dropTargetDropEvent)){
            dropTargetDropEvent.rejectDrop();
            return;
        }
        else{
            // The drop must be accepted before the transferable's data is read, so this call has
            // to come before getTransferData.
            dropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY);
            Transferable transferable=dropTargetDropEvent.getTransferable();

            try {

                ScenarioElementSet droppedElement;
                System.out.println("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYUK");
                // Data is always requested with the Network flavor, whatever the set's type.
                // ScenarioElementSetTransferable returns its one set for each of its flavors, so
                // the cast succeeds for that source. Any other payload throws into the catch.
                droppedElement=(ScenarioElementSet)transferable.getTransferData(this.networkDataFlavor);

                // Category labels, each compared case-insensitively against the set's type; the
                // chain below takes the first label that matches.
                String Asset="Asset";
                String AssetGoal="Asset Goal";
                String CatalogComponent="Catalog Component";
                String Condition="Condition";
                String DACGroup="DAC Group";
                String Department="Department";
                String Filter="Filter";
                String Integrity="Integrity";
                String Network="Network";
                String PhysicalComponent="Physical Component";
                String ProceduralSetting="Procedural Settings";
                String NetworkConnection="Component Network Connection";
                String Secrecy="Secrecy";
                String Trigger="Trigger";
                String User="User"; 
                String Workspace="Workspace";
                String Zone="Zone";

                // Each label picks a fixed slot in scenarioManager, whose entries are Vectors of
                // set names. A set typed "dac group" matches DAC Group and its name is appended to
                // slot 4. Filter goes to slot 16, Procedural Settings to 14 and Component Network
                // Connection to 17. addElement does not check for duplicates, so dropping the same
                // set twice lists its name twice.
                if(droppedElement.getelementType().equalsIgnoreCase(Asset)){
                    ((Vector)localScenario.scenarioManager.get(0)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(AssetGoal)){
                    ((Vector)localScenario.scenarioManager.get(1)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(CatalogComponent)){
                    ((Vector)localScenario.scenarioManager.get(2)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Condition)){
                    ((Vector)localScenario.scenarioManager.get(3)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(DACGroup)){
                    ((Vector)localScenario.scenarioManager.get(4)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Department)){
                    ((Vector)localScenario.scenarioManager.get(5)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Integrity)){
                    ((Vector)localScenario.scenarioManager.get(6)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Network)){
                    ((Vector)localScenario.scenarioManager.get(7)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(PhysicalComponent)){
                    ((Vector)localScenario.scenarioManager.get(8)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Secrecy)){
                    ((Vector)localScenario.scenarioManager.get(9)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Trigger)){
                    ((Vector)localScenario.scenarioManager.get(10)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(User)){
                    ((Vector)localScenario.scenarioManager.get(11)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Workspace)){
                    ((Vector)localScenario.scenarioManager.get(12)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Zone)){
                    ((Vector)localScenario.scenarioManager.get(13)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(Filter)){
                    ((Vector)localScenario.scenarioManager.get(16)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(ProceduralSetting)){
                    ((Vector)localScenario.scenarioManager.get(14)).addElement(droppedElement.getelementSetName());
                }

                else if(droppedElement.getelementType().equalsIgnoreCase(NetworkConnection)){
                    ((Vector)localScenario.scenarioManager.get(17)).addElement(droppedElement.getelementSetName());
                }

                else if(SetType.getSetType(droppedElement.getelementType())!=null){
                    ((Vector)localScenario.scenarioManager.get(SetType.getSetType(droppedElement.getelementType()).index)).addElement(droppedElement.getelementSetName());
                }
                // Reached after any branch, including a type that matches no label and that
                // SetType does not know; such a type adds nothing but still rebuilds the tree.
                localTree.setModel(new ObjectNode(localScenario).explore());
            }
            catch (Exception e) {
                // Any exception in the block lands here, such as an unsupported flavor, a payload
                // that is not a ScenarioElementSet, or a slot index past the end of
                // scenarioManager. The dialog has no parent component, and the drop is reported as
                // failed.
                JOptionPane.showMessageDialog(null,"Exception during drop calculation.  Only reusable sets can be dropped directories and any other data type are not allowed.","Exception",JOptionPane.ERROR_MESSAGE);
                dropTargetDropEvent.dropComplete(false);
                return;
            }

            //Notify that we have finished the drop operation.
            dropTargetDropEvent.dropComplete(true);
            return;
        }
    }

    /**
     * Each flavor is built from the class of a freshly constructed instance, so creating a
     * listener runs one no-argument constructor per element type.
     */
    private DataFlavor assetDataFlavor=new DataFlavor(new Asset().getClass(),"Asset");
    private DataFlavor assetGoalDataFlavor=new DataFlavor(new AssetGoal().getClass(),"Asset Goal");
    private DataFlavor catalogcomponentDataFlavor=new DataFlavor(new CatalogComponent().getClass(),"Catalog Component");
    private DataFlavor conditionDataFlavor=new DataFlavor(new Condition().getClass(),"Condition");
    private DataFlavor dacGroupDataFlavor=new DataFlavor(new DACGroup().getClass(),"DAC Group");
    private DataFlavor departmentDataFlavor=new DataFlavor(new Department().getClass(),"Department");
    private DataFlavor filterDataFlavor=new DataFlavor(new Filter().getClass(),"Filter");
    private DataFlavor integrityDataFlavor=new DataFlavor(new Integrity().getClass(),"Integrity");
    /**
     * The flavor used by drop to request data; it equals the transferable's own Network flavor
     * because both wrap the same class.
     */
    private DataFlavor networkDataFlavor=new DataFlavor(new Network().getClass(),"Network");
    private DataFlavor physicalcomponentDataFlavor=new DataFlavor(new PhysicalComponent().getClass(),"Physical Component");
    private DataFlavor proceduralSettingsDataFlavor=new DataFlavor(new ProceduralSettings().getClass(),"Procedural Settings");
    private DataFlavor NetworkConnectionDataFlavor=new DataFlavor(new NetworkConnection().getClass(),"Procedural Settings");
    private DataFlavor secrecyDataFlavor=new DataFlavor(new Secrecy().getClass(),"Secrecy");
    private DataFlavor triggerDataFlavor=new DataFlavor(new Trigger().getClass(),"Trigger");
    private DataFlavor userDataFlavor=new DataFlavor(new User().getClass(),"User");
    private DataFlavor workspaceDataFlavor=new DataFlavor(new Workspace().getClass(),"Workspace");
    private DataFlavor zoneDataFlavor=new DataFlavor(new Zone().getClass(),"Zone");
}
