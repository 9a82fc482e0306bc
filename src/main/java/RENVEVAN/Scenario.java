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
 *
 * LoadImport makes a scenario from an SDF: one set per set type, named after the SDF's scenario
 * (<Name>.txt), and one per component, zone, filter or workspace, named after the element, each
 * with the procedural settings and network connections it embeds in sets of their own. DeDupSet
 * finds a set file of that name (or of any name, for procedural settings) that holds the same, or
 * else a new name <name>-<n>.txt; only new sets are written. The workspace's rows come from the
 * SDF's WorkSpaceFile, read from the project's SDF folder, where the build writes it.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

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

    /**
     * Reads an SDF as BuildScenario writes it, files its sets in the library (see above) and
     * fills the scenario with them. Problems go to the feedback area; the trees show the result.
     */
    public void LoadImport(StreamTokenizer st, final JTree libraryTree, final JTree scenarioTree, JTextArea feedback)
    {
        for (int i = 0; i < scenarioManager.size(); i++)
            ((Vector) scenarioManager.get(i)).removeAllElements();
        tags.removeAllElements();
        String file = readLine(st);
        String designer = readLine(st);
        designerName = designer.startsWith("//DESIGNER:") ? designer.substring(11) : "";
        if (!file.startsWith("//FILE:")) {
            feedback.append("Not an SDF: it does not start with //FILE:\n");
            return;
        }
        String name = SU.getFIDName(file.substring(7));
        Vector sets = new Vector();
        ScenarioElementSet[] typeSets = new ScenarioElementSet[SetType.setTypes.length];
        Vector servers = new Vector();
        String workspaceFile = "";
        for (SU.readUntilColon(st); st.ttype != StreamTokenizer.TT_EOF; SU.readUntilColon(st)) {
            String word = st.sval;
            SetType type = SetType.getSetTypeFromSDF(word);
            try {
                if (word.equals(":end"))
                    continue;
                else if (word.equals("SDFid:"))
                    SU.readToEndOneStr(st);
                else if (word.equals("Organization:")) {
                    Vector values = readValues(st);
                    if (values.contains("Title:"))
                        title = (String) values.get(values.indexOf("Title:") + 1);
                } else if (word.equals("Tags:")) {
                    Vector values = readValues(st);
                    for (int i = 1; i < values.size(); i += 2)
                        tags.add(values.get(i));
                } else if (word.equals("Briefing:"))
                    briefing = SU.readToEndOneStr(st);
                else if (word.equals("WorkSpaceFile:"))
                    workspaceFile = SU.readToEndOneStr(st);
                else if (word.equals("Workspace:")) {
                    Vector values = readValues(st);
                    if (values.contains("Server"))
                        servers.add(values.get(values.indexOf("PosIndex:") + 1));
                } else if (type == null || type.index == 12 || type.index == 14) {
                    feedback.append("Unknown section " + word + " at line " + st.lineno() + " skipped\n");
                    SU.readToEndFullBlock(st);
                } else if (type.index == 4) {
                    for (DACGroup group = new DACGroup(); group.SDFLoad(st); group = new DACGroup())
                        addElement(group, name, typeSets, sets);
                } else if (word.equals(type.tokenName + "s:")) {
                    for (SU.readUntilColon(st); !st.sval.equals(":end"); SU.readUntilColon(st))
                        addElement(newElement(type, st), name, typeSets, sets);
                } else
                    addElement(newElement(type, st), name, typeSets, sets);
            } catch (Exception e) {
                feedback.append("Section " + word + " at line " + st.lineno() + " not read: "
                    + (st.ttype == StreamTokenizer.TT_EOF ? "the file ends before its :end" : e.toString()) + "\n");
                if (e instanceof ClassNotFoundException)
                    SU.readToEndFullBlock(st);
            }
        }
        if (workspaceFile.length() > 0) {
            Workspace workspace = new Workspace();
            workspace.setNameTextField(SU.getFIDName(workspaceFile));
            if (workspace.importWorkspace(new File(InitManager.datapath + "SDF/" + workspaceFile))) {
                for (int i = 0; i < servers.size(); i++)
                    workspace.setWSType(Integer.parseInt((String) servers.get(i)), 4, "S");
                addElement(workspace, name, typeSets, sets);
            } else
                feedback.append("Workspace file " + workspaceFile + " not read from " + InitManager.datapath + "SDF/\n");
        }
        ScenarioElement[] prototypes = new ScenarioElement[SetType.setTypes.length];
        prototypes[8] = new PhysicalComponent();
        prototypes[12] = new Workspace();
        prototypes[13] = new Zone();
        prototypes[14] = new ProceduralSettings();
        prototypes[16] = new Filter();
        for (int i = 0; i < sets.size(); i++)
            saveImported((ScenarioElementSet) sets.get(i), prototypes, libraryTree, feedback);
        scenarioFileName = name + ".CSM";
        for (int n = 1; new File(InitManager.datapath + SetType.getSetType("Scenario").savePath + scenarioFileName).exists(); n++)
            scenarioFileName = name + "-" + n + ".CSM";
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (libraryTree != null)
                    libraryTree.setModel(ScenarioEditor.libraryModel());
                if (scenarioTree != null)
                    scenarioTree.setModel(new ObjectNode(Scenario.this).explore());
            }
        });
    }

    /** The words of the rest of the line, joined by blanks. */
    private static String readLine(StreamTokenizer st)
    {
        StringBuffer sb = new StringBuffer();
        try {
            while (st.nextToken() != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF)
                sb.append((sb.length() > 0 ? " " : "") + (st.sval != null ? st.sval : String.valueOf((char) st.ttype)));
        } catch (IOException e) {
            // the end of the input
        }
        return sb.toString();
    }

    /** The keys and values of a block up to its :end, in turn. */
    private static Vector readValues(StreamTokenizer st)
    {
        Vector values = new Vector();
        for (SU.readUntilColon(st); !st.sval.equals(":end"); SU.readUntilColon(st)) {
            values.add(st.sval);
            values.add(SU.readToEndOneStr(st));
        }
        return values;
    }

    /** An element of that type read from its block. */
    private static ScenarioElement newElement(SetType type, StreamTokenizer st) throws Exception
    {
        ScenarioElement element = (ScenarioElement) Class.forName(type.classname).newInstance();
        element.populateStaticSourceLists();
        element.Load(st);
        return element;
    }

    /**
     * Adds an element that has a name to the set of its type, named <name>.txt, or, for a
     * component, zone, filter or workspace, to a set of its own named after it.
     */
    private static void addElement(ScenarioElement element, String name, ScenarioElementSet[] typeSets, Vector sets)
    {
        if (element.getNameTextField() == null || element.getNameTextField().length() == 0)
            return;
        SetType type = SetType.getSetTypeFromClass(element.getClass().getName());
        boolean own = type.index == 8 || type.index == 12 || type.index == 13 || type.index == 16;
        if (own || typeSets[type.index] == null) {
            ScenarioElementSet set = new ScenarioElementSet(SetType.setTypes[type.index], (own ? element.getNameTextField() : name) + ".txt");
            sets.add(set);
            typeSets[type.index] = set;
        }
        typeSets[type.index].elementContainer.add(element);
    }

    /**
     * Gives the set the name of an equal set file of the library or a new one (DeDupSet), writes
     * it when it is new, and adds it to the scenario. A new component or zone first has its
     * procedural settings and network connections filed so, and names them; a reused one adds
     * those that it names to the scenario. Returns the set's file.
     */
    private File saveImported(ScenarioElementSet set, ScenarioElement[] prototypes, JTree libraryTree, JTextArea feedback)
    {
        SetType type = SetType.getSetType(set.getelementType());
        File dir = new File(InitManager.datapath + type.savePath);
        dir.mkdirs();
        new DeDupSet(libraryTree, set, prototypes).run();
        File file = new File(dir, set.getelementSetName());
        Object element = set.elementContainer.get(0);
        if (file.exists()) {
            feedback.append(set.getelementType() + " " + file.getName() + " reused\n");
            if (type.index == 8 || type.index == 13) {
                Matcher m = Pattern.compile("\t(ProceduralSecurity|ComponentNetworkConnection): ([^%\n]+)%").matcher(new ScenarioElementSet(file).toString());
                while (m.find())
                    addSet(m.group(1).equals("ProceduralSecurity") ? 14 : 17, m.group(2));
            }
        } else {
            if (type.index == 14)
                ((ProceduralSettings) element).setNameTextField(SU.getFIDName(file.getName()));
            ProceduralSettings settings = element instanceof Zone ? ((Zone) element).getProceduralSettings()
                : element instanceof PhysicalComponent ? ((PhysicalComponent) element).getProceduralSettings() : null;
            if (settings != null) {
                ScenarioElementSet settingsSet = new ScenarioElementSet("Procedural Settings", file.getName());
                settingsSet.elementContainer.add(settings);
                String settingsName = (String) ScenarioElementSet.getNameVector(saveImported(settingsSet, prototypes, libraryTree, feedback)).get(0);
                if (element instanceof Zone)
                    ((Zone) element).setProceduralSettings(settingsName, settingsSet.getelementSetName());
                else
                    ((PhysicalComponent) element).setProceduralSettings(settingsName, settingsSet.getelementSetName());
            }
            NetworkConnection[] connections = element instanceof PhysicalComponent ? ((PhysicalComponent) element).getConnections() : null;
            if (connections != null && connections.length > 0) {
                ScenarioElementSet connectionSet = new ScenarioElementSet("Component Network Connection", file.getName());
                for (int i = 0; i < connections.length; i++)
                    connectionSet.elementContainer.add(connections[i]);
                saveImported(connectionSet, prototypes, libraryTree, feedback);
                ((PhysicalComponent) element).setNetworkConnectionFile(connectionSet.getelementSetName());
            }
            try {
                set.save(file);
                feedback.append(set.getelementType() + " " + file.getName() + " written\n");
            } catch (IOException e) {
                feedback.append("Error writing " + file + "\n");
            }
        }
        addSet(type.index, file.getName());
        return file;
    }

    private void addSet(int index, String file)
    {
        Vector files = (Vector) scenarioManager.get(index);
        if (!files.contains(file))
            files.add(file);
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
        String name = scenarioFileName.replaceAll("\\.CSM$", " ").trim();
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
