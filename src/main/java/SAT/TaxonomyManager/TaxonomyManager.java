/*
 * Entry point: builds the controller and shows its window, printing any startup exception and
 * exiting with status 1.
 */
package SAT.TaxonomyManager;

public class TaxonomyManager {
	public static void main(String[] args) {
		try {
			TaxonomyCtl control = new TaxonomyCtl();
			control.showGUI();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
}
