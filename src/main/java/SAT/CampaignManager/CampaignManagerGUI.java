/*
 * Swing panel for the campaign manager frame: a campaign list beside a read-only description area
 * in a split pane, with two button groups below. It keeps its own DefaultListModel of Campaign
 * objects, which the controller fills through addCampaign and newCampaign and keeps in step with
 * its CampaignVector. Selection changes set the description text. Buttons forward to
 * CampaignManagerCtl, which opens dialogs, changes data and calls back newCampaign, editCampaign
 * or errorMsg. Cancel, and the close box through the controller, checks the modified flag, offers
 * to save and ends the JVM when allowed.
 */
package SAT.CampaignManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CampaignManagerGUI extends JPanel
{
    private JFrame _frame = null;
    private CampaignManagerCtl _control = null;

    /**
     * Holds the same Campaign objects as the controller's vector; JList shows each one through its
     * toString.
     */
    private DefaultListModel _campaignlistmodel = null;
    private JList _campaignlist = null;
    private JTextArea _descriptiontextarea = null;

    private JButton _newbutton = null;
    private JButton _editbutton = null;
    private JButton _deletebutton = null;
    private JButton _savebutton = null;
    private JButton _cancelbutton = null;
    private JButton _scenariosbutton = null;

    public
    CampaignManagerGUI(JFrame frame, CampaignManagerCtl ctl)
    {
        super();

        _frame = frame;
        // The frame is only shown, hidden and used as the dialog parent here; the controller adds
        // this panel to it.
        _control = ctl;

        init();
    }

    private void
    init()
    {
        JPanel campaignpanel = makeCampaignPanel();
        JPanel descriptionpanel = makeDescriptionPanel();
        JPanel buttonpanel = makeButtonPanel();

        JSplitPane toppanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, campaignpanel, descriptionpanel);
        toppanel.setOneTouchExpandable(true);
        toppanel.setDividerLocation(0.5);

        setLayout(new BorderLayout());
        add(toppanel, BorderLayout.CENTER);
        add(buttonpanel, BorderLayout.SOUTH);
    }

    private JPanel
    makeCampaignPanel()
    {
        _campaignlistmodel = new DefaultListModel();
        _campaignlist = new JList(_campaignlistmodel);
        // Single selection means getSelectedIndex names exactly the campaign that Edit and Delete
        // act on.
        _campaignlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        _campaignlist.addListSelectionListener(new ListSelectionListener()
        {
            public void
            valueChanged(ListSelectionEvent e)
            {
                onCampaignListChanged(e);
            }
        });

        JScrollPane scroller = new JScrollPane(_campaignlist);
        scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // A minimum size of 250x400 on each side limits how far the split divider can squeeze
        // either panel.
        scroller.setMinimumSize(new Dimension(250, 400));
        scroller.setPreferredSize(new Dimension(250, 400));

        JPanel p = new JPanel();

        p.setLayout(new BorderLayout());
        p.add(scroller, BorderLayout.CENTER);

        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Campaigns"),
                                                       BorderFactory.createEmptyBorder(0, 0, 0, 0)));

        return p;
    }

    private JPanel
    makeDescriptionPanel()
    {
        _descriptiontextarea = new JTextArea();
        // Read-only: its text is set only from the selected campaign's description.
        _descriptiontextarea.setEditable(false);
        _descriptiontextarea.setLineWrap(true);
        _descriptiontextarea.setWrapStyleWord(true);

        JScrollPane scroller = new JScrollPane(_descriptiontextarea);
        scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scroller.setMinimumSize(new Dimension(250, 400));
        scroller.setPreferredSize(new Dimension(250, 400));

        JPanel p = new JPanel();

        p.setLayout(new BorderLayout());
        p.add(scroller, BorderLayout.CENTER);
        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Campaign Description"),
                                                       BorderFactory.createEmptyBorder(0, 0, 0, 0)));

        return p;
    }

    private JPanel
    makeButtonPanel()
    {
        _newbutton = new JButton("New");
        _newbutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonNew();
            }
        });

        _editbutton = new JButton("Edit");
        _editbutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonEdit();
            }
        });

        _deletebutton = new JButton("Delete");
        _deletebutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonDelete();
            }
        });

        _scenariosbutton = new JButton("Set Scenarios Folder");
        // Choosing a folder reloads the scenarios offered by campaign dialogs opened afterwards.
        _scenariosbutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonSetScenariosFolder();
            }
        });

        _savebutton = new JButton("Save");
        _savebutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonSave();
            }
        });

        _cancelbutton = new JButton("Cancel");
        _cancelbutton.addActionListener(new ActionListener()
        {
            public void
            actionPerformed(ActionEvent e)
            {
                onButtonCancel();
            }
        });

        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout());
        panel1.add(_newbutton);
        panel1.add(_editbutton);
        panel1.add(_deletebutton);
        panel1.add(_scenariosbutton);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout());
        panel2.add(_savebutton);
        panel2.add(_cancelbutton);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout());

        // Editing actions sit on the left and Save/Cancel on the right of one bar.
        panel3.add(panel1, BorderLayout.WEST);
        panel3.add(panel2, BorderLayout.EAST);

        return panel3;
    }

    //this method is called by the control after the dialog is packed
    //and before it is flagged visible
    public void
    selectDefaults()
    {
        // Selecting index 0 fires the selection listener, which fills the description. An empty
        // list leaves nothing selected.
        if (_campaignlistmodel.getSize() > 0)
            _campaignlist.setSelectedIndex(0);
    }

    public void
    showForm()
    {
        _frame.setVisible(true);
    }

    public void
    hideForm()
    {
        _frame.setVisible(false);
    }

    public void
    addCampaign(Campaign campaign)
    {
        // Appends without selecting; used for the initial bulk fill from the catalog.
        _campaignlistmodel.addElement(campaign);
    }

    private void
    onCampaignListChanged(ListSelectionEvent e)
    {
        // Intermediate events while the user drags the selection are skipped. A negative index
        // (cleared selection, for example during editCampaign) is ignored and leaves the previous
        // text in place.
        if (e.getValueIsAdjusting())
            return;
        int campaignindex = _campaignlist.getSelectedIndex();

        if (campaignindex < 0)
            return;

        Campaign campaign = (Campaign) _campaignlistmodel.elementAt(campaignindex);
        _descriptiontextarea.setText(campaign.getDescription());
    }

    private void
    onButtonNew()
    {
        _control.showAddCampaign();
    }

    //adds the new campaign to the list and selects it
    public void
    newCampaign(Campaign campaign)
    {
        if (campaign == null)
            return;

        // The size taken before appending equals the new element's index. With 3 campaigns, the
        // new one lands at index 3 and is selected, which shows its description.
        int ind = _campaignlistmodel.getSize();

        _campaignlistmodel.addElement(campaign);
        _campaignlist.setSelectedIndex(ind);
    }

    private void
    onButtonEdit()
    {
        int campaignindex = _campaignlist.getSelectedIndex();
        // With nothing selected no dialog opens.
        if (campaignindex < 0)
            return;

        Campaign campaign = (Campaign) _campaignlistmodel.elementAt(campaignindex);
        _control.showEditCampaign(campaign);
    }

    //resets the selected index, which kicks off a change event
    //that updates the description text area
    public void
    editCampaign(Campaign campaign)
    {
        int campaignindex = _campaignlist.getSelectedIndex();
        if (campaignindex < 0)
            return;

        // Clearing first is needed because setting the index that is already selected fires no
        // change event, and the description would not refresh.
        _campaignlist.clearSelection();
        _campaignlist.setSelectedIndex(campaignindex);
    }

    private void
    onButtonDelete()
    {
        int campaignindex = _campaignlist.getSelectedIndex();

        if (campaignindex < 0)
            return;

        // "OK" at index 0 is returned as YES_OPTION and "Cancel" as NO_OPTION; closing the dialog
        // returns CLOSED_OPTION. Anything but OK aborts, and Cancel is the default button.
        Object[] options = {"OK", "Cancel"};

        int n = JOptionPane.showOptionDialog(_frame,
                                             "Are you sure you would like delete this campaign?",
                                             "Campaign Manager - Delete Campaign?",
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.QUESTION_MESSAGE,
                                             null,
                                             options,
                                             options[1]);
        if (n != JOptionPane.YES_OPTION)
            return;

        // The element is read before removal so the controller deletes the same object from its
        // vector.
        _control.onDelete((Campaign) _campaignlistmodel.elementAt(campaignindex));
        _campaignlistmodel.remove(campaignindex);

        //adjust the selected index
        int size = _campaignlistmodel.getSize();
        // Keeps a nearby row selected. With 5 items, deleting index 4 leaves size 4, index equals
        // size, so index 3 is selected. Deleting index 1 selects the new item at index 1, the one
        // that moved up.
        if (size > 0)
        {
            if (campaignindex == size)
                campaignindex--;

            _campaignlist.setSelectedIndex(campaignindex);
        }
    }

    private void
    onButtonSetScenariosFolder()
    {
        // The chooser starts in the current scenarios folder; cancelling leaves the loaded
        // scenarios unchanged.
        JFileChooser fc = new JFileChooser(_control.getScenariosFolder());

        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = fc.showDialog(_frame, "Select Folder");
        File folder = null;

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            folder = fc.getSelectedFile();

            _control.loadScenarios(folder.getPath());
        }
    }

    private void
    onButtonSave()
    {
        _control.onSave();
    }

    /**
     * Package-private so the controller's window listener can run the same prompt when the close
     * box is used.
     */
    void
    onButtonCancel()
    {
        boolean goahead = true;

        //is there anything to save?
        if (_control.modified())
        {
            //make sure the user really wants to cancel
            Object[] options = {"Yes", "No", "Cancel"};
            // Button positions map to results: Yes gives YES_OPTION, No gives NO_OPTION, Cancel
            // gives CANCEL_OPTION, and closing the dialog gives CLOSED_OPTION. Cancel is the
            // default button.
            int n = JOptionPane.showOptionDialog(_frame,
                                                 "The campaigns have been modified, do you\nwish to save the changes before exiting?",
                                                 "Campaign Manager - Save Changes?",
                                                 JOptionPane.YES_NO_CANCEL_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE,
                                                 null,
                                                 options,
                                                 options[2]);
            if (n == JOptionPane.YES_OPTION)
            {
                _control.onSave();
                // onSave has already shown its own error dialog when it failed, so staying open
                // lets the user retry or choose No.
                goahead = (_control.modified() == false); //a failed save has been reported
            }
            else if (n == JOptionPane.NO_OPTION)
            {
                //cancel w/o a save
            }
            else if (n == JOptionPane.CANCEL_OPTION || n == JOptionPane.CLOSED_OPTION)
                goahead = false;
        }

        if (goahead == true)
        {
            hideForm();
            // This ends the whole JVM, not just this frame.
            System.exit(0);
        }
    }

    public void
    errorMsg(String msg)
    {
        // Modal: blocks the calling code until dismissed. The controller uses it for save, release
        // and copy failures.
        JOptionPane.showMessageDialog(_frame, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public void
    warningMsg(String msg)
    {
        JOptionPane.showMessageDialog(_frame, msg, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public void
    infoMsg(String msg)
    {
        JOptionPane.showMessageDialog(_frame, msg, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
