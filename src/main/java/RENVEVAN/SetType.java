/*
 * The registry of the set types a scenario is made of. setTypes[i] names type i, and
 * Scenario.scenarioManager.get(i) holds the names of the scenario's set files of that type.
 * Each type has its element class, the block word its set files use ("Department" for
 * "Department:") and its folder in the project, relative to InitManager.datapath.
 * "Scenario" (the scenario files) is a type too, but not one of the sets. The indexes are those
 * that BuildScenario, DeDupSet, ObjectNode and the panels use; "Engagement" (20), an SDF list
 * of its own, has no element class yet.
 */
package RENVEVAN;

public class SetType
{
    public static String[] setTypes = {"Asset", "Asset Goal", "Catalog Component", "Condition",
        "DAC Group", "Department", "Integrity", "Network", "Physical Component", "Secrecy",
        "Trigger", "User", "Workspace", "Zone", "Procedural Settings", "Application", "Filter",
        "Component Network Connection", "Objective", "Phase", "Engagement"};

    private static SetType[] types = {
        new SetType(0, "Asset", "Asset", "Asset/"),
        new SetType(1, "AssetGoal", "AssetGoal", "Asset Goal/"),
        new SetType(2, "CatalogComponent", "CatalogComponent", "Catalog Component/"),
        new SetType(3, "Condition", "Condition", "Condition/"),
        new SetType(4, "DACGroup", "DACGroup", "DAC Group/"),
        new SetType(5, "Department", "Department", "Department/"),
        new SetType(6, "Integrity", "Integrity", "Integrity/"),
        new SetType(7, "Network", "Network", "Network/"),
        new SetType(8, "PhysicalComponent", "Component", "Physical Component/"),
        new SetType(9, "Secrecy", "Secrecy", "Secrecy/"),
        new SetType(10, "Trigger", "Trigger", "Trigger/"),
        new SetType(11, "User", "User", "User/"),
        new SetType(12, "Workspace", "Workspace", "Workspace/"),
        new SetType(13, "Zone", "Zone", "Zone/"),
        new SetType(14, "ProceduralSettings", "ProceduralSettings", "Other/Procedural Settings/"),
        new SetType(15, "Software", "Application", "Application/"),
        new SetType(16, "Filter", "Filter", "Filter/"),
        new SetType(17, "NetworkConnection", "NetworkConnection", "Other/Component Network Connection/"),
        new SetType(18, "Objective", "Objective", "Objective/"),
        new SetType(19, "Phase", "Phase", "Phase/"),
        new SetType(20, "Engagement", "Engagement", "Engagement/")};

    private static SetType scenario = new SetType(-1, "Scenario", "Scenario", null);

    public int index;
    public String classname;
    public String tokenName;
    public String savePath;

    private SetType(int index, String cls, String tokenName, String folder)
    {
        this.index = index;
        this.classname = "RENVEVAN." + cls;
        this.tokenName = tokenName;
        this.savePath = folder == null ? "Scenarios/" : "Reusable Sets Library/" + folder;
    }

    /** The type of that name, or null. */
    public static SetType getSetType(String name)
    {
        if (name.equals("Scenario"))
            return scenario;
        for (int i = 0; i < setTypes.length; i++)
            if (setTypes[i].equals(name))
                return types[i];
        return null;
    }

    /** The type whose elements are of that class, e.g. "RENVEVAN.Department", or null. */
    public static SetType getSetTypeFromClass(String classname)
    {
        for (int i = 0; i < types.length; i++)
            if (types[i].classname.equals(classname))
                return types[i];
        return null;
    }

    /**
     * The type of a section word of an SDF: a block word ("Component:"), the wrapper of a list
     * ("DACGroups:", "Triggers:") or the procedural settings embedded in a component or a zone
     * ("ComponentProceduralSettings:"). Null for any other word.
     */
    public static SetType getSetTypeFromSDF(String word)
    {
        if (word.endsWith(":"))
            word = word.substring(0, word.length() - 1);
        if (word.endsWith("ProceduralSettings"))
            return getSetType("Procedural Settings");
        for (int i = 0; i < types.length; i++)
            if (word.equals(types[i].tokenName) || word.equals(types[i].tokenName + "s"))
                return types[i];
        return null;
    }
}
