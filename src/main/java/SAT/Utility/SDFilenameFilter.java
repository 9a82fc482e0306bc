package SAT.Utility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts sub-folders, so that a scan can descend into them, and scenario definition files: names
 * ending in ".sdf" in any case.
 */
public class SDFilenameFilter implements FilenameFilter {

	public boolean accept(File dir, String name) {
		return new File(dir, name).isDirectory()
				|| name.toLowerCase().endsWith(".sdf");
	}
}
