/*
 * Reads one properties file at most once, on the first call to instance(), and keeps the values
 * for the life of the process. Every getter passes its key to get, which looks it up in that
 * single Properties object. When the file cannot be opened or read, the error goes to standard
 * error and the properties stay empty, so each getter then returns null. It does not retry.
 */
package SAT.Utility;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The paths and commands of the SAT programs, read once from SAT/bin/CampaignResource.properties
 * under the working directory (ccse/). Each getter reads the key of its own name; relative paths
 * resolve against the working directory.
 */
public class CampaignResource {

	private static final String FILE = "SAT/bin/CampaignResource.properties";
	/**
	 * Stays null until the first instance() call creates the single object.
	 */
	private static CampaignResource _instance = null;
	private Properties _props = new Properties();

	private CampaignResource() {
		try {
			FileInputStream in = new FileInputStream(FILE);
			_props.load(in);
			in.close();
		} catch (IOException e) {
			// The instance is still created and cached after this failure. Later calls therefore
			// get the empty properties, not a second attempt.
			System.err.println("Cannot read " + FILE + ": " + e.getMessage());
		}
	}

	/**
	 * Synchronized so that two threads making the first call cannot both build an instance and
	 * read the file twice.
	 */
	public static synchronized CampaignResource instance() {
		if (_instance == null)
			_instance = new CampaignResource();
		return _instance;
	}

	private String get(String key) {
		// Properties.getProperty returns null for a key the file lacks, so callers must handle
		// null.
		return _props.getProperty(key);
	}

	public String getTaxonomyXML() {
		return get("taxonomyXML");
	}

	public String getTaxonomyDTD() {
		return get("taxonomyDTD");
	}

	public String getScenarioCatalogDir() {
		return get("scenarioCatalogDir");
	}

	public String getCampaignCatalogXML() {
		return get("campaignCatalogXML");
	}

	public String getCampaignCatalogDTD() {
		return get("campaignCatalogDTD");
	}

	public String getCampaignReleaseDTD() {
		return get("campaignReleaseDTD");
	}

	public String getEventLogDTD() {
		return get("eventLogDTD");
	}

	public String getDefaultCampaign() {
		return get("defaultCampaign");
	}

	public String getPlayProg() {
		return get("playProg");
	}

	public String getSavedGameProg() {
		return get("savedGameProg");
	}

	public String getScenarioEditorProg() {
		return get("scenarioEditorProg");
	}

	public String getEncycloProg() {
		return get("encycloProg");
	}
}
