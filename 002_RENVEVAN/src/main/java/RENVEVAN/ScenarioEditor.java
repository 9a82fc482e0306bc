/*
 * The scenario editor's main window, its start (working directory ccse/). On the left the library
 * tree over <datapath>Reusable Sets Library (type folders and their set files), from which a set
 * file is dragged onto the scenario tree below it (ObjectNode of the current scenario); on the
 * right the feedback area that every thread (validate, build, run, find) writes to. The menus hold
 * the actions. Given a file as its one argument, the start only shows that file in ViewFile.
 */
package RENVEVAN;

import java.awt.BorderLayout;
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
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ScenarioEditor extends JFrame implements DragGestureListener
{
    JTree libraryTree = new JTree();
    JTree scenarioTree = new JTree();
    JTextArea feedback = new JTextArea();
    Scenario current;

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

        JSplitPane trees = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(libraryTree), new JScrollPane(scenarioTree));
        trees.setDividerLocation(300);
        JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, trees, new JScrollPane(feedback));
        main.setDividerLocation(300);
        getContentPane().add(main, BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        addItem(file, "New Scenario...");
        addItem(file, "Open Scenario...");
        addItem(file, "Save Scenario");
        addItem(file, "View File");
        addItem(file, "Find...");
        addItem(file, "Preferences...");
        addItem(file, "Exit");
        menuBar.add(file);
        JMenu scenario = new JMenu("Scenario");
        addItem(scenario, "Validate");
        addItem(scenario, "Build");
        addItem(scenario, "Run");
        addItem(scenario, "Run (brief)");
        menuBar.add(scenario);
        setJMenuBar(menuBar);
        setSize(800, 650);
    }

    private void addItem(JMenu menu, final String text)
    {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuActionPerformed(text);
            }
        });
        menu.add(item);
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
        }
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

    DefaultTreeModel libraryModel()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Reusable Sets Library");
        addFiles(root, new File(InitManager.datapath + "Reusable Sets Library"));
        return new DefaultTreeModel(root);
    }

    private void addFiles(DefaultMutableTreeNode node, File dir)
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
        ScenarioElementSet set = new ScenarioElementSet();
        set.setelementType(p.getParentPath().getLastPathComponent().toString());
        set.setelementSetName(p.getLastPathComponent().toString());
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
