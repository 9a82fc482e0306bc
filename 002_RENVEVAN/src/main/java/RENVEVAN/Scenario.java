/*
 * A scenario of the editor: the set files it is made of, per set type, and its own settings.
 * Its file, <project>/Scenarios/<Name>.CSM, is one block read with CTokenizer:
 *
 *     Scenario:
 *     	Title: Office attack :end
 *     	Briefing: Keep the payroll server up. :end
 *     	Designer: Jane :end
 *     	InternetName: Internet :end
 *     	Valid: false :end
 *     	Tag: Network Security :end
 *     	Set: 7 Nets.txt :end
 *     :end
 *
 * with one Tag line per taxonomy term and one Set line per set file: the SetType index, then the
 * file name, which lies in that type's folder. toString gives the scenario's part of the SDF that
 * BuildScenario writes, and that the Campaign Manager reads: Organization/Title, Briefing,
 * WorkSpaceFile (the file that the first workspace writes beside the SDF) and Tags.
 */
package RENVEVAN;

import java.io.File;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.JTree;

public class Scenario
{
    /** Per set type (SetType.setTypes), a Vector of the names of the scenario's set files. */
    public Vector scenarioManager = new Vector();
    public ValidNames[] validNames = new ValidNames[SetType.setTypes.length];
    private String scenarioFileName;
    private String title = "";
    private String briefing = "";
    private String designerName = "";
    private String internetName = "";
    private boolean valid = false;
    private Vector tags = new Vector();

    public Scenario(boolean unused)
    {
        for (int i = 0; i < SetType.setTypes.length; i++)
            scenarioManager.add(new Vector());
    }

    /** Reads a scenario file; the trees are the caller's to refresh. */
    public void Load(StreamTokenizer st, JTree libraryTree, JTree scenarioTree, JTextArea feedback)
    {
        for (int i = 0; i < scenarioManager.size(); i++)
            ((Vector) scenarioManager.get(i)).removeAllElements();
        tags.removeAllElements();
        SU.readUntilColon(st);
        SU.readUntilColon(st);
        while (st.ttype != StreamTokenizer.TT_EOF && !st.sval.equals(":end")) {
            String key = st.sval;
            String value = SU.readToEndOneStr(st);
            if (key.equalsIgnoreCase("Title:"))
                title = value;
            else if (key.equalsIgnoreCase("Briefing:"))
                briefing = value;
            else if (key.equalsIgnoreCase("Designer:"))
                designerName = value;
            else if (key.equalsIgnoreCase("InternetName:"))
                internetName = value;
            else if (key.equalsIgnoreCase("Valid:"))
                valid = value.equalsIgnoreCase("true");
            else if (key.equalsIgnoreCase("Tag:"))
                tags.add(value);
            else if (key.equalsIgnoreCase("Set:"))
                ((Vector) scenarioManager.get(Integer.parseInt(SU.getBefore(value, " ")))).add(SU.getAfter(value, " "));
            else
                System.out.println("unknown token: " + key);
            SU.readUntilColon(st);
        }
    }

    /** The scenario file's text. */
    public String saveToString()
    {
        StringBuffer sb = new StringBuffer("Scenario:\n");
        sb.append("\tTitle: " + title + " :end\n");
        sb.append("\tBriefing: " + briefing + " :end\n");
        sb.append("\tDesigner: " + designerName + " :end\n");
        sb.append("\tInternetName: " + internetName + " :end\n");
        sb.append("\tValid: " + valid + " :end\n");
        for (int i = 0; i < tags.size(); i++)
            sb.append("\tTag: " + tags.get(i) + " :end\n");
        for (int i = 0; i < scenarioManager.size(); i++) {
            Vector files = (Vector) scenarioManager.get(i);
            for (int j = 0; j < files.size(); j++)
                sb.append("\tSet: " + i + " " + files.get(j) + " :end\n");
        }
        sb.append(":end\n");
        return sb.toString();
    }

    /** The scenario's part of the SDF. */
    public String toString()
    {
        Vector workspaces = getNamesVector("Workspace");
        String workspaceFile = workspaces.size() > 0 ? SU.stripDirFromFID((String) workspaces.get(0)) + ".txt" : "";
        StringBuffer sb = new StringBuffer();
        sb.append("Organization:\n\tTitle: " + title + " :end\n:end\n");
        sb.append("Briefing: " + briefing + " :end\n");
        sb.append("WorkSpaceFile: " + workspaceFile + " :end\n");
        sb.append("Tags:\n");
        for (int i = 0; i < tags.size(); i++)
            sb.append("\tTag: " + tags.get(i) + " :end\n");
        sb.append(":end\n");
        return sb.toString();
    }

    /** The end of the SDF. */
    public String toStringPost()
    {
        return "//END:" + scenarioFileName + "\n";
    }

    /**
     * True when the scenario's SDF is missing or older than the scenario file or one of its set
     * files.
     */
    public boolean needsBuild()
    {
        String name = scenarioFileName.replaceAll(".CSM", " ").trim();
        File sdf = new File(InitManager.datapath + "SDF/" + name + ".SDF");
        if (!sdf.exists() || new File(InitManager.datapath + SetType.getSetType("Scenario").savePath + scenarioFileName).lastModified() > sdf.lastModified())
            return true;
        for (int i = 0; i < SetType.setTypes.length; i++) {
            Vector files = (Vector) scenarioManager.get(i);
            for (int j = 0; j < files.size(); j++)
                if (new File(InitManager.datapath + SetType.getSetType(SetType.setTypes[i]).savePath + files.get(j)).lastModified() > sdf.lastModified())
                    return true;
        }
        return false;
    }

    /**
     * Reads the names that the scenario's sets define, per set type, for validation. A component's
     * network connections are not checked against them: they are "file%name" entries, which
     * ScenarioElementBase.validateList would cut at the file name's dot.
     */
    public void loadValidDescriptorNames()
    {
        for (int i = 0; i < SetType.setTypes.length; i++)
            if (!SetType.setTypes[i].equals("Component Network Connection"))
                validNames[i] = new ValidNames(this, InitManager.datapath, SetType.setTypes[i], SetType.setTypes[i].equals("Procedural Settings"));
        validNames[SetType.getSetType("DAC Group").index].addOneName("PUBLIC");
        validNames[SetType.getSetType("Network").index].addOneName(internetName.trim().length() > 0 ? internetName.toUpperCase() : "INTERNET");
    }

    /** The names of the elements of the scenario's sets of that type, in a new Vector. */
    public Vector getNamesVector(String type)
    {
        return getNamesVector(type, false);
    }

    /** As getNamesVector(type), each name given as "<set file>%<name>" when prefix is set. */
    public Vector getNamesVector(String type, boolean prefix)
    {
        Vector names = new Vector();
        SetType t = SetType.getSetType(type);
        Vector files = (Vector) scenarioManager.get(t.index);
        for (int i = 0; i < files.size(); i++)
            names.addAll(ScenarioElementSet.getNameVector(new File(InitManager.datapath + t.savePath + files.get(i)), prefix));
        return names;
    }

    /** The elements of the scenario's sets of that type. */
    private Vector getElements(String type)
    {
        Vector elements = new Vector();
        SetType t = SetType.getSetType(type);
        Vector files = (Vector) scenarioManager.get(t.index);
        for (int i = 0; i < files.size(); i++)
            elements.addAll(new ScenarioElementSet(new File(InitManager.datapath + t.savePath + files.get(i))).elementContainer);
        return elements;
    }

    /** Per application of the scenario, a Vector of its name and its operating systems. */
    public Vector getSoftwareOS()
    {
        Vector softwareOS = new Vector();
        Vector applications = getElements("Application");
        for (int i = 0; i < applications.size(); i++)
            softwareOS.add(((Software) applications.get(i)).getOSVector());
        return softwareOS;
    }

    public PositionIndex[] getUserPositions()
    {
        return getPositions("User");
    }

    public PositionIndex[] getComputerPositions()
    {
        return getPositions("Physical Component");
    }

    /** The workspace row (-1 when it has none) and name of each element of that type. */
    private PositionIndex[] getPositions(String type)
    {
        Vector elements = getElements(type);
        PositionIndex[] positions = new PositionIndex[elements.size()];
        for (int i = 0; i < positions.length; i++) {
            ScenarioElementBase element = (ScenarioElementBase) elements.get(i);
            int row = -1;
            try {
                row = Integer.parseInt(element.getPosIndex().trim());
            } catch (RuntimeException e) {
                // no row, or not a number
            }
            positions[i] = new PositionIndex(row, element.getNameTextField());
        }
        return positions;
    }

    public String getScenarioFileName()
    {
        return scenarioFileName;
    }

    public void setScenarioFileName(String name)
    {
        scenarioFileName = name;
    }

    public String getDesignerName()
    {
        return designerName;
    }

    public String getInternetName()
    {
        return internetName;
    }

    public boolean isValid()
    {
        return valid;
    }

    public void setValid(boolean valid)
    {
        this.valid = valid;
    }
}
