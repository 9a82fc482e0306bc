/*
 * Wraps one ScenarioElementSet for drag-and-drop, offering it under seventeen flavors, one per
 * element class. Whichever of those flavors is asked for, it returns the same set, and any other
 * flavor raises UnsupportedFlavorException. A drop target such as
 * ScenarioElementSetDropTargetListener calls getTransferData with one of these flavors and
 * receives the set itself. isDataFlavorSupported and getTransferDataFlavors both read the flavors
 * array built from the per-class fields.
 */
package RENVEVAN;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScenarioElementSetTransferable implements Transferable {

    private ScenarioElementSet localSES;
    private List sesList;

    public ScenarioElementSetTransferable(ScenarioElementSet localSES) {

        this.localSES=localSES;

        // Holds the container's elements as an ArrayList taken when the transferable is made;
        // getTransferData hands out localSES, not this list.
        this.sesList=new ArrayList(Arrays.asList(this.localSES.elementContainer.toArray()));
    }

    /**
     * Checks the same seventeen flavors as the flavors array. A match on any of them returns the
     * one wrapped set rather than data shaped for that flavor.
     */
    public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException, IOException {

        //Sanity check
        if(dataFlavor.equals(assetDataFlavor)
        || dataFlavor.equals(assetGoalDataFlavor)
        || dataFlavor.equals(catalogcomponentDataFlavor)
        || dataFlavor.equals(conditionDataFlavor)
        || dataFlavor.equals(dacGroupDataFlavor)
        || dataFlavor.equals(departmentDataFlavor)
        || dataFlavor.equals(filterDataFlavor)
        || dataFlavor.equals(integrityDataFlavor)
        || dataFlavor.equals(networkDataFlavor)
        || dataFlavor.equals(physicalcomponentDataFlavor)
        || dataFlavor.equals(proceduralSettingsDataFlavor)
        || dataFlavor.equals(NetworkConnectionDataFlavor)
        || dataFlavor.equals(secrecyDataFlavor)
        || dataFlavor.equals(triggerDataFlavor)
        || dataFlavor.equals(userDataFlavor)
        || dataFlavor.equals(workspaceDataFlavor)
        || dataFlavor.equals(zoneDataFlavor)){

            return localSES;
        }
        else{
            throw new UnsupportedFlavorException(dataFlavor);
        }
    }

    /**
     * Hands out the field's own array, so a caller that writes into it also changes what
     * isDataFlavorSupported accepts.
     */
    public DataFlavor[] getTransferDataFlavors() {

        //Return an array of DataFlavor objects indicating flavors it can supply
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor dataFlavor) {

        //Supported only if the flavor is one of those listed in flavors
        List flavorList=Arrays.asList(flavors);
        // contains relies on DataFlavor.equals, which compares MIME type and representation class
        // but not the presentable name. Two flavors that share a name but wrap different classes
        // therefore stay distinct.
        return flavorList.contains(dataFlavor);
    }

    private DataFlavor assetDataFlavor=new DataFlavor(new Asset().getClass(),"Asset");
    private DataFlavor assetGoalDataFlavor=new DataFlavor(new AssetGoal().getClass(),"Asset Goal");
    private DataFlavor catalogcomponentDataFlavor=new DataFlavor(new CatalogComponent().getClass(),"Catalog Component");
    private DataFlavor conditionDataFlavor=new DataFlavor(new Condition().getClass(),"Condition");
    private DataFlavor dacGroupDataFlavor=new DataFlavor(new DACGroup().getClass(),"DAC Group");
    private DataFlavor departmentDataFlavor=new DataFlavor(new Department().getClass(),"Department");
    private DataFlavor filterDataFlavor=new DataFlavor(new Filter().getClass(),"Filter");
    private DataFlavor integrityDataFlavor=new DataFlavor(new Integrity().getClass(),"Integrity");
    private DataFlavor networkDataFlavor=new DataFlavor(new Network().getClass(),"Network");
    private DataFlavor physicalcomponentDataFlavor=new DataFlavor(new PhysicalComponent().getClass(),"Physical Component");
    private DataFlavor proceduralSettingsDataFlavor=new DataFlavor(new ProceduralSettings().getClass(),"Procedural Settings");
    private DataFlavor NetworkConnectionDataFlavor=new DataFlavor(new NetworkConnection().getClass(),"Procedural Settings");
    private DataFlavor secrecyDataFlavor=new DataFlavor(new Secrecy().getClass(),"Secrecy");
    private DataFlavor triggerDataFlavor=new DataFlavor(new Trigger().getClass(),"Trigger");
    private DataFlavor userDataFlavor=new DataFlavor(new User().getClass(),"User");
    private DataFlavor workspaceDataFlavor=new DataFlavor(new Workspace().getClass(),"Workspace");
    private DataFlavor zoneDataFlavor=new DataFlavor(new Zone().getClass(),"Zone");
    /**
     * Declared after the fields it lists because instance initializers run in textual order; if it
     * were placed above them, every entry would be null.
     */
    private DataFlavor flavors[]= { assetDataFlavor, 
    assetGoalDataFlavor,  
    catalogcomponentDataFlavor, 
    conditionDataFlavor,  
    dacGroupDataFlavor, 
    departmentDataFlavor,
    filterDataFlavor,
    integrityDataFlavor, 
    networkDataFlavor, 
    physicalcomponentDataFlavor,  
    proceduralSettingsDataFlavor,  
    NetworkConnectionDataFlavor,
    secrecyDataFlavor, 
    triggerDataFlavor, 
    userDataFlavor, 
    workspaceDataFlavor, 
    zoneDataFlavor};
}
