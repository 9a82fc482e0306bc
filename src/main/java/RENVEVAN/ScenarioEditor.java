/*
 * The scenario editor's main window, its start (working directory ccse/). On the left the library
 * tree over <datapath>Reusable Sets Library (type folders and their set files), from which a set
 * file is dragged onto the scenario tree below it (ObjectNode of the current scenario); on the
 * right the set editor above the feedback area that every thread (validate, build, run, find)
 * writes to. The menus hold the scenario's actions. Given a file as its one argument, the start
 * only shows that file in ViewFile.
 *
 * The set editor: a set file selected in the library tree is loaded (ScenarioElementSet) and its
 * elements listed; the selected element's own panel is shown, made ready with reInitLists(current).
 * Its buttons: New Set File (of a type, with the header only), New Element (a panel of the set
 * type's class, named <block word><n> from the set's last-element-used count), Delete Element and
 * Save Set (the set written back to its file).
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ScenarioEditor extends JFrame implements DragGestureListener
{
    JTree libraryTree = new JTree();
    JTree scenarioTree = new JTree();
    JTextArea feedback = new JTextArea();
    Scenario current;
    JLabel setLabel = new JLabel(" ");
    JList elements = new JList(new DefaultListModel());
    JPanel elementPanel = new JPanel(new BorderLayout());
    ScenarioElementSet set;
    File setFile;

    public ScenarioEditor()
    {
        initComponents();
        showScenario(new Scenario(false), "Untitled.CSM");
    }

    private void initComponents()
    {
        setTitle("Scenario Editor");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        libraryTree.setModel(libraryModel());
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(libraryTree, DnDConstants.ACTION_COPY, this);
        feedback.setEditable(false);
        libraryTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                TreePath p = evt.getNewLeadSelectionPath();
                if (p != null && libraryFile(p).isFile())
                    openSet(libraryFile(p));
            }
        });
        elements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        elements.setPrototypeCellValue("ProceduralSettings00");
        elements.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting())
                    showElement(elements.getSelectedIndex());
            }
        });

        JPanel buttons = new JPanel();
        addAction(buttons, new JButton("New Set File..."));
        addAction(buttons, new JButton("New Element"));
        addAction(buttons, new JButton("Delete Element"));
        addAction(buttons, new JButton("Save Set"));
        JPanel setEditor = new JPanel(new BorderLayout());
        JPanel top = new JPanel(new BorderLayout());
        top.add(setLabel, BorderLayout.WEST);
        top.add(buttons, BorderLayout.EAST);
        setEditor.add(top, BorderLayout.NORTH);
        setEditor.add(new JScrollPane(elements), BorderLayout.WEST);
        setEditor.add(elementPanel, BorderLayout.CENTER);

        JSplitPane trees = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(libraryTree), new JScrollPane(scenarioTree));
        trees.setDividerLocation(400);
        JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, setEditor, new JScrollPane(feedback));
        right.setDividerLocation(650);
        JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, trees, right);
        main.setDividerLocation(250);
        getContentPane().add(main, BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        addAction(file, new JMenuItem("New Scenario..."));
        addAction(file, new JMenuItem("Open Scenario..."));
        addAction(file, new JMenuItem("Save Scenario"));
        addAction(file, new JMenuItem("Import SDF..."));
        addAction(file, new JMenuItem("View File"));
        addAction(file, new JMenuItem("Find..."));
        addAction(file, new JMenuItem("Preferences..."));
        addAction(file, new JMenuItem("Exit"));
        menuBar.add(file);
        JMenu scenario = new JMenu("Scenario");
        addAction(scenario, new JMenuItem("Validate"));
        addAction(scenario, new JMenuItem("Build"));
        addAction(scenario, new JMenuItem("Run"));
        addAction(scenario, new JMenuItem("Run (brief)"));
        menuBar.add(scenario);
        setJMenuBar(menuBar);
        setSize(1250, 850);
    }

    /** Adds a button or menu item that runs the action of its text. */
    private void addAction(Container parent, final AbstractButton button)
    {
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuActionPerformed(button.getText());
            }
        });
        parent.add(button);
    }

    private void menuActionPerformed(String command)
    {
        if (command.equals("New Scenario...")) {
            String name = JOptionPane.showInputDialog(this, "Scenario name");
            if (name != null && name.trim().length() > 0)
                showScenario(new Scenario(false), name.trim().endsWith(".CSM") ? name.trim() : name.trim() + ".CSM");
        } else if (command.equals("Open Scenario...")) {
            JFileChooser fc = new JFileChooser(scenarioFile(""));
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                openScenario(fc.getSelectedFile());
        } else if (command.equals("Save Scenario")) {
            saveScenario();
        } else if (command.equals("Import SDF...")) {
            JFileChooser fc = new JFileChooser(InitManager.datapath + "SDF");
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                importSDF(fc.getSelectedFile());
        } else if (command.equals("View File")) {
            TreePath p = libraryTree.getSelectionPath();
            new ViewFile(p != null && libraryFile(p).isFile() ? libraryFile(p).getPath() : scenarioFile(current.getScenarioFileName()).getPath());
        } else if (command.equals("Find...")) {
            FileSearch.setRoot(InitManager.datapath + "Reusable Sets Library");
            FileSearch.setTextArea(feedback);
            new getSearch(this, true).show();
        } else if (command.equals("Preferences...")) {
            new Preference(this, true).show();
            libraryTree.setModel(libraryModel());
        } else if (command.equals("Exit")) {
            System.exit(0);
        } else if (command.equals("Validate")) {
            new ValidateScenario(current, feedback).start();
        } else if (command.equals("Build")) {
            new BuildScenario(current, feedback).start();
        } else if (command.startsWith("Run")) {
            new RunGame(current, current.getScenarioFileName(), feedback, command.equals("Run (brief)")).start();
        } else if (command.equals("New Set File...")) {
            newSet();
        } else if (command.equals("New Element") && set != null) {
            newElement();
        } else if (command.equals("Delete Element") && elements.getSelectedIndex() >= 0) {
            int i = elements.getSelectedIndex();
            set.elementContainer.remove(i);
            listElements(Math.min(i, set.getSize() - 1));
        } else if (command.equals("Save Set") && set != null) {
            saveSet();
        }
    }

    /** Loads a set file and lists its elements. */
    void openSet(File f)
    {
        set = new ScenarioElementSet(f);
        setFile = f;
        setLabel.setText(" " + f.getParentFile().getName() + ": " + f.getName());
        listElements(-1);
    }

    /** Lists the set's elements by name and selects element i (none when -1). */
    void listElements(int i)
    {
        DefaultListModel names = (DefaultListModel) elements.getModel();
        names.removeAllElements();
        for (int j = 0; j < set.getSize(); j++)
            names.addElement(((ScenarioElement) set.elementContainer.get(j)).getNameTextField());
        elements.setSelectedIndex(i); // shows it
        if (i < 0)
            showElement(-1);
    }

    /** Shows the panel of element i of the set, its lists filled from the current scenario. */
    void showElement(int i)
    {
        elementPanel.removeAll();
        if (i >= 0 && i < set.getSize()) {
            ScenarioElementBase element = (ScenarioElementBase) set.elementContainer.get(i);
            element.reInitLists(current);
            elementPanel.add(element, BorderLayout.CENTER);
        }
        elementPanel.revalidate();
        elementPanel.repaint();
    }

    /** Adds a new element of the set's type, named from the set's last-element-used count. */
    void newElement()
    {
        SetType type = SetType.getSetType(set.getelementType());
        try {
            ScenarioElement element = (ScenarioElement) Class.forName(type.classname).newInstance();
            element.populateStaticSourceLists();
            set.setlastElementUsed(set.getlastElementUsed() + 1);
            ((ScenarioElementBase) element).setNameTextField(type.tokenName + set.getlastElementUsed());
            set.elementContainer.add(element);
            listElements(set.getSize() - 1);
        } catch (Exception e) {
            feedback.append("Cannot make a new " + set.getelementType() + ": " + e + "\n");
        }
    }

    /** Writes the set back to its file: the header alone when it holds no element. */
    void saveSet()
    {
        try {
            set.save(setFile);
            feedback.append("Saved " + setFile.getName() + "\n");
            listElements(elements.getSelectedIndex());
        } catch (IOException e) {
            feedback.append("Error writing " + setFile + "\n");
        }
    }

    /** Makes an empty set file of a chosen type in the type's folder, and opens it. */
    void newSet()
    {
        Vector types = new Vector();
        for (int i = 0; i < SetType.setTypes.length; i++)
            try {
                Class.forName(SetType.getSetType(SetType.setTypes[i]).classname);
                types.add(SetType.setTypes[i]);
            } catch (ClassNotFoundException e) {
                // a type with no element class yet (Engagement)
            }
        Object type = JOptionPane.showInputDialog(this, "Set type", "New Set File", JOptionPane.QUESTION_MESSAGE, null, types.toArray(), types.get(0));
        String name = type == null ? null : JOptionPane.showInputDialog(this, "Set file name");
        if (name == null || name.trim().length() == 0)
            return;
        name = name.trim().indexOf('.') < 0 ? name.trim() + ".txt" : name.trim();
        File f = new File(InitManager.datapath + SetType.getSetType((String) type).savePath + name);
        if (f.exists()) {
            feedback.append(f.getName() + " already exists\n");
            return;
        }
        f.getParentFile().mkdirs();
        set = new ScenarioElementSet((String) type, name);
        setFile = f;
        saveSet();
        libraryTree.setModel(libraryModel());
        openSet(f);
    }

    /** Makes s the current scenario: the scenario tree shows it and takes its drops. */
    void showScenario(Scenario s, String fileName)
    {
        current = s;
        current.setScenarioFileName(fileName);
        scenarioTree.setModel(new ObjectNode(current).explore());
        new DropTarget(scenarioTree, DnDConstants.ACTION_COPY, new ScenarioElementSetDropTargetListener(current, scenarioTree));
    }

    void openScenario(File f)
    {
        Scenario s = new Scenario(false);
        try {
            FileReader in = new FileReader(f);
            s.Load(new CTokenizer(in), libraryTree, scenarioTree, feedback);
            in.close();
            showScenario(s, f.getName());
        } catch (IOException e) {
            feedback.append("Error reading " + f + "\n");
        }
    }

    /** Makes a new scenario from an SDF (Scenario.LoadImport, in its own thread). */
    void importSDF(File f)
    {
        try {
            StringReader in = new StringReader(new String(Files.readAllBytes(f.toPath())));
            showScenario(new Scenario(false), "Untitled.CSM");
            new ImportSDF(current, new CTokenizer(in), libraryTree, scenarioTree, feedback).start();
        } catch (IOException e) {
            feedback.append("Error reading " + f + "\n");
        }
    }

    void saveScenario()
    {
        try {
            FileWriter out = new FileWriter(scenarioFile(current.getScenarioFileName()));
            out.write(current.saveToString());
            out.close();
            feedback.append("Saved " + current.getScenarioFileName() + "\n");
        } catch (IOException e) {
            feedback.append("Error writing " + current.getScenarioFileName() + "\n");
        }
    }

    File scenarioFile(String name)
    {
        return new File(InitManager.datapath + SetType.getSetType("Scenario").savePath + name);
    }

    /** The file of a library tree node: the path below the root, in the library folder. */
    File libraryFile(TreePath p)
    {
        File f = new File(InitManager.datapath + "Reusable Sets Library");
        for (int i = 1; i < p.getPathCount(); i++)
            f = new File(f, p.getPathComponent(i).toString());
        return f;
    }

    static DefaultTreeModel libraryModel()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Reusable Sets Library");
        addFiles(root, new File(InitManager.datapath + "Reusable Sets Library"));
        return new DefaultTreeModel(root);
    }

    private static void addFiles(DefaultMutableTreeNode node, File dir)
    {
        String[] names = dir.list();
        if (names == null)
            return;
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith("."))
                continue;
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(names[i]);
            node.add(child);
            addFiles(child, new File(dir, names[i]));
        }
    }

    /** Drags a set file: a set holding only its type (the folder's name) and its file name. */
    public void dragGestureRecognized(DragGestureEvent e)
    {
        TreePath p = libraryTree.getPathForLocation(e.getDragOrigin().x, e.getDragOrigin().y);
        if (p == null || !libraryFile(p).isFile())
            return;
        ScenarioElementSet set = new ScenarioElementSet(p.getParentPath().getLastPathComponent().toString(), p.getLastPathComponent().toString());
        e.startDrag(DragSource.DefaultCopyDrop, new ScenarioElementSetTransferable(set));
    }

    public static void main(String[] args)
    {
        if (args.length == 1) {
            new ViewFile(args[0]).setDefaultCloseOperation(EXIT_ON_CLOSE);
            return;
        }
        InitManager.init();
        new ScenarioEditor().setVisible(true);
    }
}
