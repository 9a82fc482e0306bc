/*
 * Controller between the taxonomy data, its XML file and its window. The constructor loads the
 * taxonomy from the paths given by CampaignResource and builds a frame filled by the tree GUI. The
 * GUI routes each add, rename and delete through onAdd, onEdit and onDelete, which change the
 * shared Taxonomy objects and set _modified. onSave writes through the same builder, whose root is
 * the object being edited, and clears the flag. The GUI reads modified() to decide whether to ask
 * about saving on exit.
 */
package SAT.TaxonomyManager;

import SAT.Utility.CampaignResource;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JFrame;

public class TaxonomyCtl {

	protected TaxonomyBuilder _builder = null;
	protected TaxonomyGUI _taxonomygui = null;
	protected Taxonomy _taxonomyroot = null;
	protected JFrame _frame = null;
	protected boolean _modified = false;

	public TaxonomyCtl() {
		_builder = new TaxonomyBuilder(CampaignResource.instance()
				.getTaxonomyXML(), CampaignResource.instance().getTaxonomyDTD());
		_taxonomyroot = _builder.getTaxonomyRoot();
		_frame = new JFrame("Taxonomy Manager");
		Container content = _frame.getContentPane();
		content.setLayout(new GridLayout(1, 1));
		_taxonomygui = new TaxonomyGUI(_frame, this, _taxonomyroot);
		content.add(_taxonomygui);
		_frame.pack();
	}

	public void showGUI() {
		_taxonomygui.showForm();
	}

	/**
	 * The new term links itself into parent inside its constructor, so nothing more is needed to
	 * keep the tree consistent.
	 */
	public Taxonomy onAdd(Taxonomy parent, String tname) {
		Taxonomy taxonomy = new Taxonomy(parent, tname);
		_modified = true;
		return taxonomy;
	}

	public void onEdit(Taxonomy taxonomy, String tname) {
		taxonomy.rename(tname);
		_modified = true;
	}

	public void onDelete(Taxonomy taxonomy) {
		Taxonomy parent = taxonomy.parent();
		// Only the root has no parent. Deleting it changes nothing but still sets the modified
		// flag.
		if (parent != null) {
			parent.removeChild(taxonomy);
		}
		_modified = true;
	}

	public void onSave() {
		// The flag is cleared only if save returns normally. After an exception it stays true,
		// which is how the GUI detects a failed save.
		_builder.save();
		_modified = false;
	}

	public boolean modified() {
		return _modified;
	}
}
