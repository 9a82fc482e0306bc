package SAT.Utility;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the read-only table models: a subclass names its columns and the longest value of each
 * (used to size the columns) in init(); the rows are replaced with setData.
 */
public abstract class StdTableModel extends AbstractTableModel {

	protected String[] _columnnames = null;
	protected Object[] _longvalues = null;
	private Object[][] _data = new Object[0][];

	public StdTableModel() {
		init();
	}

	protected abstract void init();

	public Object[] longValues() {
		return _longvalues;
	}

	public void setData(Object[][] data) {
		_data = data;
		fireTableDataChanged();
	}

	public int getColumnCount() {
		return _columnnames.length;
	}

	public String getColumnName(int col) {
		return _columnnames[col];
	}

	public int getRowCount() {
		return _data.length;
	}

	/** The value at the cell, or null outside the rows and columns. */
	public Object getValueAt(int row, int col) {
		if (row < 0 || row >= _data.length || col < 0 || col >= _data[row].length)
			return null;
		return _data[row][col];
	}
}
