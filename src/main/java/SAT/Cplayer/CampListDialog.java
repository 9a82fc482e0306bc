package SAT.Cplayer;

import SAT.CampaignManager.Campaign;
import SAT.CampaignManager.CampaignVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog choosing a campaign of campaignList.ini, each shown with its description from the
 * campaign catalog. itemNum is the number (1-based) of the player's most advanced campaign, 0 for
 * none: the campaigns up to the one after it are open, those past it are drawn disabled (locked)
 * and cannot be chosen; 9999 opens all.
 */
public class CampListDialog extends JDialog
{
	private String[] _names;
	private CampaignVector _catalog;
	private int _itemNum;
	private JList _list;
	private boolean _selected = false;

	public CampListDialog (Frame parent, String[] names, CampaignVector catalog, String current, int itemNum)
	{
		super(parent, "Change Campaign", true);
		_names = names;
		_catalog = catalog;
		_itemNum = itemNum;

		_list = new JList(names);
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_list.setSelectedValue(current, true);
		// campaigns past _itemNum are shown disabled (locked)
		_list.setCellRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				Component c = super.getListCellRendererComponent(list, value + getDescription((String)value), index, isSelected, cellHasFocus);
				c.setEnabled(index <= _itemNum);
				return c;
			}
		});

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onButtonOK();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().add(new JLabel("Choose a campaign:"), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	/** " - <description>" of the campaign in the catalog, or "". */
	private String getDescription (String name)
	{
		Iterator it = _catalog.iterator();
		while (it.hasNext())
		{
			Campaign camp = (Campaign)it.next();
			if (camp.getName().equals(name) && camp.getDescription() != null)
				return " - " + camp.getDescription();
		}
		return "";
	}

	private void onButtonOK()
	{
		int i = _list.getSelectedIndex();
		if (i > _itemNum)
		{
			JOptionPane.showMessageDialog (this,
					"You must first complete campaign " + _names[i-1],
					"Selected Campaign Locked",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			_selected = (i >= 0);
			dispose();
		}
	}

	public boolean itemSelected()
	{
		return _selected;
	}

	public String getSelectedItem()
	{
		return (String)_list.getSelectedValue();
	}
}
