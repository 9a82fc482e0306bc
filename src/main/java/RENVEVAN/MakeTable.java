/*
 * A scrolling table added to a panel, for the rows an element edits (Workspace positions, the
 * access list of ProceduralSettings). It starts with one empty placeholder row, which its users
 * remove at once.
 */
package RENVEVAN;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class MakeTable
{
    private DefaultTableModel model;
    private JTable jt;

    public MakeTable(JPanel mPanel, int width, String[] header)
    {
        this(mPanel, width, 150, header);
    }

    public MakeTable(JPanel mPanel, int width, int height, String[] header)
    {
        model = new DefaultTableModel(header, 0);
        jt = new JTable(model);
        jt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jt.setPreferredScrollableViewportSize(new Dimension(width, height));
        mPanel.add(new JScrollPane(jt));
        setupRow(new Object[header.length]);
    }

    /** Adds a row holding a copy of rowContents, one cell per column. */
    public void setupRow(Object[] rowContents)
    {
        model.addRow(rowContents);
    }

    public void removeRow(int rowNumber)
    {
        model.removeRow(rowNumber);
    }

    /** The selected row, or -1. */
    public int getSelectedIndex()
    {
        return jt.getSelectedRow();
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, row, column);
    }

    public void clearAll()
    {
        model.setRowCount(0);
    }
}
