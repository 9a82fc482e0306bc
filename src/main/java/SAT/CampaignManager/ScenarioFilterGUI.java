/*
 * Modal dialog for building a scenario filter as a list of taxonomy entries. A JTree mirrors the
 * Taxonomy hierarchy passed in. The '>' button copies the tree's selected node into a selection
 * list, and Drop and Clear edit that list. OK hands the list to
 * CampaignManagerCtl.setScenarioFilter as a TaxonomyVector, then disposes the dialog. The list
 * model is the state the handlers share; setFilter can seed it, and because the dialog is modal
 * this must happen before the dialog is shown.
 */
package SAT.CampaignManager;

import SAT.TaxonomyManager.Taxonomy;
import SAT.TaxonomyManager.TaxonomyVector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class ScenarioFilterGUI extends JDialog {
  private JFrame _frame = null;
  private CampaignManagerCtl _control = null;
  private Taxonomy _taxonomyroot = null;
  private DefaultMutableTreeNode _top = null;
  private DefaultTreeModel _treemodel = null;
  private JTree _taxonomytree = null;
  private DefaultListModel _taxonomysellistmodel = null;
  private JList _taxonomysel = null;

  public ScenarioFilterGUI(JFrame parent, CampaignManagerCtl control, Taxonomy taxonomyroot) {
    super(parent,"Scenario Selection Filter",true);

    _frame = parent;
    _control = control;
    _taxonomyroot = taxonomyroot;

    init();
  }

  private void init() {
    // position window
    if (_frame != null) {
      Dimension d = _frame.getSize();
      Point p = _frame.getLocation();
      setLocation(p.x + (d.width / 4),p.y + (d.height / 4));
    }

    JPanel p1 = makeTopPanel();
    JPanel p2 =  makeButtons();

    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    cp.add(p1,BorderLayout.CENTER);
    cp.add(p2,BorderLayout.SOUTH);
	
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    pack();
  }

  private JPanel makeTopPanel() {
    JButton button1 = new JButton(">");
    button1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonAdd();
      }
    });
    JButton button2 = new JButton("Drop");
    button2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonDrop();
      }
    });
    JButton button3 = new JButton("Clear");
    button3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonClear();
      }
    });

    // create taxonomy tree
    _top = new DefaultMutableTreeNode(_taxonomyroot);
    createNodes(_top,_taxonomyroot);
    _treemodel = new DefaultTreeModel(_top);
    _taxonomytree = new JTree(_treemodel);
    // Single selection means getLastSelectedPathComponent yields the one node that onButtonAdd
    // copies.
    _taxonomytree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    _taxonomytree.setShowsRootHandles(true);
    JScrollPane sc = new JScrollPane(_taxonomytree);
    sc.setPreferredSize(new Dimension(200,400));
    sc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    sc.setMinimumSize(new Dimension(250,400));
    sc.setPreferredSize(new Dimension(250,400));
    sc.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Taxonomy"),
						    BorderFactory.createEmptyBorder(0,0,0,0)));
		 
    JPanel p10 = new JPanel();
    p10.setLayout(new FlowLayout());
    p10.add(button1);

    JPanel p12 = new JPanel();
    p12.setLayout(new BorderLayout());
    p12.add(sc,BorderLayout.CENTER);
    p12.add(p10,BorderLayout.EAST);

    JPanel p11 = new JPanel();
    p11.setLayout(new FlowLayout());
    p11.add(button2);
    p11.add(button3);

    // add selection list
    _taxonomysellistmodel = new DefaultListModel();
    _taxonomysel = new JList(_taxonomysellistmodel);
    _taxonomysel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
    JScrollPane sc2 = new JScrollPane(_taxonomysel);
    sc2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    sc2.setMinimumSize(new Dimension(250,400));
    sc2.setPreferredSize(new Dimension(250,400));

    JPanel p20 = new JPanel();
    p20.setLayout(new BorderLayout());
    p20.add(sc2,BorderLayout.CENTER);
    p20.add(p11,BorderLayout.SOUTH);
    p20.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Selection"),
						     BorderFactory.createEmptyBorder(0,0,0,0)));
		
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(p12,BorderLayout.CENTER);
    panel.add(p20,BorderLayout.EAST);

    return panel;
  }

  private JPanel makeButtons() {
    JButton button1 = new JButton("OK");

    button1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonOK();
      }
    });
    JButton button2 = new JButton("Cancel");

    button2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonCancel();
      }
    });

    JPanel p30 = new JPanel();
    p30.setLayout(new FlowLayout());
    p30.add(button1);
    p30.add(button2);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(p30,BorderLayout.EAST);
		 	 
    return panel;
  }

  /**
   * Depth-first copy of the hierarchy: each child from taxonomy.iterator becomes a node holding
   * that Taxonomy as its user object, then its own children are added beneath it. onButtonAdd
   * depends on every user object being a Taxonomy.
   */
  private void createNodes(DefaultMutableTreeNode top,Taxonomy taxonomy) {
    for (Iterator it=taxonomy.iterator();it.hasNext();) {
      Taxonomy t = (Taxonomy)it.next();
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(t);
      top.add(node);
		 
      createNodes(node,t);
    }
  }

  /**
   * Adds the tree's selected Taxonomy unless an entry with the same name is already listed, then
   * selects the new entry. The size read before addElement is the new entry's index: with two
   * entries present, it lands at 2. Nothing happens when no tree node is selected.
   */
  private void onButtonAdd() {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)_taxonomytree.getLastSelectedPathComponent();

    if (node != null) {
      Taxonomy t = (Taxonomy)node.getUserObject();
      if (!alreadySelected(t)) {
        _taxonomysel.getSelectedIndex();
        int size = _taxonomysellistmodel.getSize();
        _taxonomysellistmodel.addElement(t);
        _taxonomysel.setSelectedIndex(size);
      }
    }
  }

  private void onButtonDrop() {
    int index = _taxonomysel.getSelectedIndex();
    // With no list selection there is nothing to drop.
    if (index < 0) return;

    _taxonomysellistmodel.remove(index);
    int size = _taxonomysellistmodel.getSize();
    if (size > 0) {
      // Keeps the selection at the same position, so repeated Drops walk down the list. If the
      // last of three entries (index 2) is removed, the size becomes 2 and entry 1 is selected
      // instead.
      if (index == size) index--; // select previous item
      _taxonomysel.setSelectedIndex(index);
    }
  }

  private void onButtonClear() {
    _taxonomysellistmodel.clear();
    _taxonomysel.invalidate();
  }

  /**
   * The only handler that reports a result; Cancel and the window's close button dispose the
   * dialog without calling the controller.
   */
  private void onButtonOK() {
    _control.setScenarioFilter(getFilter());
    setVisible(false);
    dispose();
  }

  private void onButtonCancel() {
    setVisible(false);
    dispose();
  }

  /**
   * Duplicates are judged by equal getName values, so two distinct Taxonomy objects with the same
   * name count as one.
   */
  private boolean alreadySelected(Taxonomy t) {
    Enumeration e = _taxonomysellistmodel.elements();

    while (e.hasMoreElements()) {
      if (((Taxonomy)e.nextElement()).getName().equals(t.getName())) return true;
    }

    return false;
  }

  /**
   * Appends each entry of v in order. It does not apply the name check used by onButtonAdd and
   * does not clear entries already listed.
   */
  public void setFilter(TaxonomyVector v) {
    Iterator i = v.iterator();
    while (i.hasNext()) {
      _taxonomysellistmodel.addElement((Taxonomy)i.next());
    }
  }
	
  /**
   * Copies the list model into a new vector in display order, so the vector the controller
   * receives is separate from the list model.
   */
  private TaxonomyVector getFilter() {
    TaxonomyVector result = new TaxonomyVector();
		 
    Enumeration e = _taxonomysellistmodel.elements();
    while (e.hasMoreElements()) {
      result.addElement((Taxonomy)e.nextElement());
    }
		 
    return result;
  }
	
  private void errorMsg(String msg) {
    JOptionPane.showMessageDialog(this,msg,"Error",JOptionPane.ERROR_MESSAGE);
  }
	
  private void warningMsg(String msg) {
    JOptionPane.showMessageDialog(this,msg,"Warning",JOptionPane.WARNING_MESSAGE);
  }
	
  private void infoMsg(String msg) {
    JOptionPane.showMessageDialog(this,msg,"Information",JOptionPane.INFORMATION_MESSAGE);
  }
}
