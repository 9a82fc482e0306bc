/*
 * Shows the taxonomy in a JTree with Add, Edit, Delete, Save and Cancel buttons. A
 * DefaultMutableTreeNode hierarchy built once at startup mirrors the Taxonomy tree, and each tree
 * node holds its Taxonomy as the user object. Every edit therefore updates both the tree model, so
 * the display refreshes, and through TaxonomyCtl the Taxonomy data that gets saved. Add, Edit and
 * Delete are enabled only while a node is selected. Both Cancel and the window's close box go
 * through onButtonCancel, which may offer to save and then ends the JVM.
 */
package SAT.TaxonomyManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This shows the taxonomy in a directory tree.
 */

public class TaxonomyGUI extends JPanel {

	private TaxonomyCtl _control = null;
	private Taxonomy _taxonomyroot = null;
	/**
	 * Tree nodes and Taxonomy objects form two parallel trees. Each handler must change both the
	 * same way, or the display and the saved data drift apart.
	 */
	private DefaultMutableTreeNode _top = null;
	private DefaultTreeModel _treemodel = null;
	private JTree _tree = null;
	private JFrame _frame = null;
	private JButton _addbutton = null;
	private JButton _editbutton = null;
	private JButton _deletebutton = null;
	private JButton _savebutton = null;
	private JButton _cancelbutton = null;

	public TaxonomyGUI(JFrame frame, TaxonomyCtl control, Taxonomy taxonomy) {
		super();
		_frame = frame;
		_control = control;
		_taxonomyroot = taxonomy;
		init();
	}

	private void init() {
		JPanel treepanel = makeTopPanel();
		JPanel buttonpanel = makeButtons();

		setLayout(new BorderLayout());
		this.add(treepanel, BorderLayout.CENTER);
		this.add(buttonpanel, BorderLayout.SOUTH);

		// The close box is routed to onButtonCancel, so the unsaved-changes prompt cannot be
		// bypassed.
		_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onButtonCancel();
			}
		});

		_frame.pack();

	}

	private JPanel makeTopPanel() {

		// JTree labels come from the user object's toString, which for a Taxonomy is its name.
		_top = new DefaultMutableTreeNode(_taxonomyroot);

		createNodes(_top, _taxonomyroot);

		_treemodel = new DefaultTreeModel(_top);
		_tree = new JTree(_treemodel);

		// With single selection, getLastSelectedPathComponent names the one node each button acts
		// on.
		_tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		_tree.setShowsRootHandles(true);
		_tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				onTreeSelectionChanged(e);
			}
		});

		JScrollPane treeView = new JScrollPane(_tree);
		treeView.setPreferredSize(new Dimension(200, 400));
		treeView.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		treeView.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Taxonomy"), BorderFactory
				.createEmptyBorder(0, 0, 0, 0)));

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		topPanel.add(treeView, BorderLayout.CENTER);

		return topPanel;
	}

	private JPanel makeButtons() {
		// The Add button.
		_addbutton = new JButton("Add");
		_addbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonAdd();
			}
		});
		// Add stays disabled until the selection listener sees a node selected.
		_addbutton.setEnabled(false);

		// The Edit button.
		_editbutton = new JButton("Edit");
		_editbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonEdit();
			}
		});
		_editbutton.setEnabled(false);

		// The Delete button.
		_deletebutton = new JButton("Delete");
		_deletebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonDelete();
			}
		});
		_deletebutton.setEnabled(false);

		// The Save button.
		_savebutton = new JButton("Save");
		_savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonSave();
			}
		});

		// The Cancel button.
		_cancelbutton = new JButton("Cancel");
		_cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonCancel();
			}
		});

		JPanel topbutts = new JPanel();
		topbutts.setLayout(new FlowLayout());
		topbutts.add(_addbutton);
		topbutts.add(_editbutton);
		topbutts.add(_deletebutton);
		JPanel botbutts = new JPanel();
		botbutts.setLayout(new FlowLayout());
		botbutts.add(_savebutton);
		botbutts.add(_cancelbutton);
		JPanel overall = new JPanel();
		overall.setLayout(new BorderLayout());
		overall.add(topbutts, BorderLayout.WEST);
		overall.add(botbutts, BorderLayout.EAST);
		return overall;
	}

	/**
	 * Depth-first and in each term's child-list order, so tree rows match the order used when
	 * saving.
	 */
	private void createNodes(DefaultMutableTreeNode top, Taxonomy taxonomyroot) {
		for (Iterator i = taxonomyroot.iterator(); i.hasNext();) {
			Taxonomy child = (Taxonomy) i.next();
			DefaultMutableTreeNode tchild = new DefaultMutableTreeNode(child);
			top.add(tchild);
			createNodes(tchild, child);
		}
	}

	public void showForm() {
		_frame.setVisible(true);
	}

	public void hideForm() {
		_frame.setVisible(false);
	}

	private void onTreeSelectionChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) _tree
				.getLastSelectedPathComponent();
		// A null node means the selection was cleared, for example after a deletion.
		if (node == null) {
			_addbutton.setEnabled(false);
			_editbutton.setEnabled(false);
			_deletebutton.setEnabled(false);
		} else {
			_addbutton.setEnabled(true);
			_editbutton.setEnabled(true);
			_deletebutton.setEnabled(true);
		}
	}

	/**
	 * Pop up a dialog box asking for the taxonomy term name, create the term as
	 * a child of the currently selected term.
	 */
	private void onButtonAdd() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) _tree
				.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}

		JOptionPane optp = new JOptionPane();
		// Returns null when the dialog is cancelled or closed. That case does nothing, while an
		// empty string gets a warning.
		String tname = (String) JOptionPane.showInputDialog(_frame,
				"Enter the new Taxonomy term:", "Add Taxonomy Term",
				JOptionPane.PLAIN_MESSAGE, null, null, "");

		if (tname != null && tname.length() > 0) {
			Taxonomy parent = (Taxonomy) node.getUserObject();
			Taxonomy taxonomy = _control.onAdd(parent, tname);
			DefaultMutableTreeNode newnode = new DefaultMutableTreeNode(
					taxonomy);
			// Appending at getChildCount() matches Taxonomy, which also appends the new child
			// last. insertNodeInto also tells the tree to show the new row.
			_treemodel.insertNodeInto(newnode, node, node.getChildCount());
			_tree.clearSelection();
			_tree.setSelectionPath(new TreePath(newnode.getPath()));
			_tree.scrollPathToVisible(new TreePath(newnode.getPath()));
		} else if (tname != null) {
			warningMsg("Taxonomy term cannot be an empty string."
					+ "\nNew taxonomy term has not been created.");
		}
	}

	/**
	 * Pop up a dialog box asking for the new name for the taxonomy term and set
	 * this name.
	 */
	private void onButtonEdit() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) _tree
				.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}

		Taxonomy tlevel = (Taxonomy) node.getUserObject();
		JOptionPane optp = new JOptionPane();
		String tname = (String) JOptionPane.showInputDialog(_frame,
				"Enter the Taxonomy term:", "Edit Taxonomy Term",
				JOptionPane.PLAIN_MESSAGE, null, null, tlevel);

		// Entering the current name is treated as no change, so the modified flag is left alone.
		if (tname != null && tname.length() > 0
				&& !tlevel.getName().equals(tname)) {
			_control.onEdit(tlevel, tname);
			// nodeChanged repaints the row with the new name taken from toString.
			_treemodel.nodeChanged(node);
			_tree.clearSelection();
			_tree.setSelectionPath(new TreePath(node.getPath()));
			_tree.scrollPathToVisible(new TreePath(node.getPath()));
		} else if (tname != null) {
			if (tname.length() == 0)
				warningMsg("Taxonomy term cannot be an empty string.\nChanges ignored.");
			else
				infoMsg("Nothing was changed.");
		}
	}

	/**
	 * Pop up a dialog box verifying delete, then delete the name and all of its
	 * children, and anything linked to this taxonomy.
	 */
	private void onButtonDelete() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) _tree
				.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}

		// With custom options, showOptionDialog returns the chosen index. Index 0 ("OK") equals
		// YES_OPTION, and closing returns CLOSED_OPTION, which deletes nothing. Cancel is the
		// default button.
		Object[] options = { "OK", "Cancel" };
		int result = JOptionPane.showOptionDialog(_frame,
				"Are you sure you would like to delete this taxonomy term?",
				"Taxonomy Editor - Delete Confirmation",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[1]);
		if (result == JOptionPane.YES_OPTION) {
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node
					.getParent();
			// Only the root "Taxonomy" node has no tree parent.
			if (parent != null) {
				// Removing the node drops its whole subtree from view. onDelete detaches the same
				// subtree from the Taxonomy data, so it is also left out of the next save.
				_treemodel.removeNodeFromParent(node);
				_tree.scrollPathToVisible(new TreePath(parent.getPath()));
				Taxonomy tlevel = (Taxonomy) node.getUserObject();
				_control.onDelete(tlevel);
			} else {
				errorMsg("The root node cannot be deleted!");
			}
		}
	}

	private void onButtonSave() {
		// A RuntimeException from saving is shown to the user. The modified flag stays set, so
		// onButtonCancel knows the save failed.
		try {
			_control.onSave();
		} catch (RuntimeException e) {
			errorMsg("The taxonomy has not been saved!\n\n" + e.getMessage());
		}
	}

	private void onButtonCancel() {
		// Ask for save.
		boolean ready2exit = true;
		if (_control.modified()) {
			// The indexes 0, 1 and 2 map to YES_OPTION, NO_OPTION and CANCEL_OPTION. "Cancel" is
			// the default, and closing the dialog is treated the same as Cancel.
			Object[] options = { "Yes", "No", "Cancel" };
			int result = JOptionPane.showOptionDialog(_frame,
					"The taxonomy has been modified, do you"
							+ "\nwish to save the changes before exiting?",
					"Taxonomy Editor - Save Changes?",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
			if (result == JOptionPane.YES_OPTION) {
				onButtonSave();
				ready2exit = !_control.modified(); // a failed save has been reported
			} else if (result == JOptionPane.NO_OPTION) {
                                // Do nothing.
			} else if (result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION) {
				ready2exit = false;
			}
		}
		// System.exit ends the whole JVM, not just this window.
		if (ready2exit) {
			hideForm();
			System.exit(0);
		}

	}

	/**
	 * Each helper shows a modal message over the frame and returns once it is dismissed.
	 */
	private void errorMsg(String msg) {
		JOptionPane.showMessageDialog(_frame, msg, "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	private void warningMsg(String msg) {
		JOptionPane.showMessageDialog(_frame, msg, "Warning",
				JOptionPane.WARNING_MESSAGE);
	}

	private void infoMsg(String msg) {
		JOptionPane.showMessageDialog(_frame, msg, "Information",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
