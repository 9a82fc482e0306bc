/*
 * Chooses the name a scenario element set should be saved under by comparing its text with the
 * sets already on disk. run builds the set's comparable text, then walks the files in the set
 * type's save directory, asking getSetString for each candidate file's comparable text. On the
 * first exact match the set takes that file's name; otherwise it gets its own name or the first
 * free numbered variant of it. The tree, the set and the template array are fixed at construction
 * and only read afterwards.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;

/**
 * Thread that compares a scenario element set with the sets already saved on disk;
 * takes the name of a matching set, or else a new unused name.
 */

public class DeDupSet extends Thread {
    JTree tree;
    ScenarioElementSet  ses;
    /**
     * Template elements indexed by set type index; getSetString uses the entry at st.index to
     * parse files of the types it loads as full sets.
     */
    ScenarioElement[] oldArray;

    DeDupSet ( JTree tree, ScenarioElementSet ses, ScenarioElement[] old) { 
	this.tree = tree;
	this.ses = ses;
	this.oldArray = old;

    }
    
    public void run () {
	String uiName;
	int i=0;
	// The element type both selects the SetType, which gives the save directory, and picks the
	// extra text appended below.
	String setName = ses.getelementType();
	SetType st = SetType.getSetType (setName);
	String fullDir = InitManager.datapath + st.savePath;
	String fName = SU.getFIDName (ses.getelementSetName());
	// fName and ext are the two halves of the set name; ext is reused for every candidate path and
	// for the final name.
	String ext   = SU.getFIDExt (ses.getelementSetName());
	
	File fDir = new File (fullDir);	

	File fileList[] = fDir.listFiles();
	boolean found = false;
	Vector checked = new Vector();

	StringBuffer tnSB = new StringBuffer();
	tnSB.append(ses.toStringNoHead().trim());

	// A physical component's text gains its trimmed procedural settings and each connection, one
	// per line, in the same order getSetString appends them for disk copies.
	if (setName.equals ("Physical Component")) { 
	    PhysicalComponent pc = (PhysicalComponent)ses.elementContainer.elementAt(0);
	    ProceduralSettings ps = pc.getProceduralSettings();
	    if (ps != null) tnSB.append ("\n" + ps.toString().trim());

	    NetworkConnection nc[] = pc.getConnections();
	    if (nc != null && nc.length > 0) {
		for (int ii=0;ii<nc.length;ii++) {
		    tnSB.append ("\n");
		    tnSB.append (nc[ii].toString().trim());
		}
	    }
	} // end of physical
	
	// A zone adds only its procedural settings; a zone without them is compared on its headless
	// text alone.
	if (setName.equals ("Zone")) { 
	    Zone zone = (Zone)ses.elementContainer.elementAt(0);
	    ProceduralSettings ps = zone.getProceduralSettings();
	    if (ps != null) {
		tnSB.append ("\n" + ps.toString().trim());
	    } else
		System.out.println (fName + " has no proc settings -- dedup old");
	} // end of zone
		
	String thisNew = tnSB.toString();

	// Stops at the first match, so when several files match, the earliest in listing order wins.
	for (int n=0; found == false && n<fileList.length; n++) {
	    uiName = (fileList[n].getName());		
	    String fid = SU.getFIDName(uiName);
	    // Only files whose name starts with this set's name are compared, except procedural
	    // settings, where every file in the directory is compared.
	    if ( fid.startsWith(fName) || setName.equals("Procedural Settings")) {
		String diskString = getSetString (fullDir+"/"+fid+"."+ext, st, fName);
		if ( diskString.equals (thisNew) )  {
		    found=true;
		    ses.setelementSetName(fid+"."+ext);
		} else {
		    // Every compared file that differed is recorded, and the naming step below avoids
		    // these names.
		    checked.add (fid);  //didn't match to this
		    if (setName.equals ("Zone")) {
			System.out.println ("matching " + setName + " ses name: " + 
					    fName + " -- old name: " + fid);
			// For zones the differences are printed to help trace why no match was found.
			SU.findDiff (diskString, thisNew);
		    }
		} // did't match
	    } //started same
	} // for each on disk with same starting name	
	
	if (found == false) {
	    String suf = fName;
	    int cnt=1;
	    // The suffix always builds on the base name; with "web" and "web-1" both checked, the name
	    // becomes "web-2".
	    while (checked.contains (fName)) {
		fName = suf+"-"+cnt;
		cnt++;
	    }
	    System.out.println ("FAIED TO FIND " + setName + " added " + fName);
	    ses.setelementSetName(fName+"."+ext);
	}
    } 
    
    //need this method cause contents of defaults set before going to the right naming
    private String getSetString(String dest, SetType st, String inFName) {
	String ret=null;
	StringBuffer respBuf = new StringBuffer();
	// Text-based types are compared as raw file text; the second group is parsed into a full set
	// first; an index in neither list returns null.
	switch (st.index) {

	case 0: 
	case 1: 
	case 2: 
	case 3: 
	case 4:
	case 5: 
	case 6: 
	case 7:
	case 9:
	case 10: 
	case 11: 
	case 15:
	case 17:  
	case 18: 
	case 19: 
	    String firstLine = null;
	    try {
		BufferedReader in = new BufferedReader(new FileReader(dest));
		// need to read past headline of default in source
		try {
		    // The first line is a header and is read but left out of the comparison; the remaining
		    // lines are joined with "\n" and trimmed.
		    firstLine = in.readLine();
		    String inStr;
		    while ((inStr = in.readLine()) != null) respBuf.append("" + inStr + "\n");
		    in.close();
		} catch (IOException e) {
		    // On a read or open failure a dialog is shown and whatever text was gathered is still
		    // returned.
		    JOptionPane.showMessageDialog(null,dest + " File Read Exception", 
						  "Exception", JOptionPane.ERROR_MESSAGE);
		}
	    } catch (FileNotFoundException fnfe) {
		JOptionPane.showMessageDialog(null,dest + " File not found Exception", 
					      "Exception", JOptionPane.ERROR_MESSAGE);
	    }	
	    ret = respBuf.toString().trim();
	    break;
	    
	case 8:
	case 12:
	case 13:
	case 14:
	case 16:
	    ScenarioElement se = oldArray[st.index];
	    ScenarioElementSet nse = new ScenarioElementSet (new File (dest), se);   
	    StringBuffer psB = new StringBuffer();
	    if (nse.getelementType().equals ("Physical Component")) { 
		PhysicalComponent pc = (PhysicalComponent)nse.elementContainer.elementAt(0);
		ProceduralSettings ps = pc.getProceduralSettings();
		if (ps != null) {
		    // The loaded settings are renamed "temp" before their text is taken.
		    ps.setNameTextField("temp");
		    psB.append ("\n" + ps.toString().trim());
		}
		
		// The settings are cleared on the loaded element before its headless text is taken below.
		pc.setProceduralSettings("","");

		/* add in any file connections */
		NetworkConnection nc[] = pc.getConnections();
		// The connection array is fetched before the file connections are cleared, and its entries
		// are appended afterwards.
		pc.clearFileNetworkConnections();
		if (nc != null) {
		    for (int ii=0;ii<nc.length;ii++) {
			psB.append ("\n");
			psB.append (nc[ii].toString().trim());
		    }
		}
	    } else if (nse.getelementType().equals ("Zone")) { 
		Zone zone = (Zone)nse.elementContainer.elementAt(0);
		ProceduralSettings ps = zone.getProceduralSettings();
		if (ps != null && ps.toString().trim().length()>0) { 
		    ps.setNameTextField("temp");
		    psB.append ("\n" + ps.toString().trim());
		}
		zone.setProceduralSettings("","");
	    } else if (nse.getelementType().equals("Procedural Settings"))
		((ProceduralSettings)nse.elementContainer.elementAt(0)).setNameTextField("temp");

	    ret = nse.toStringNoHead().trim();
	    // The extra text follows the set text after a newline, matching the order run uses.
	    if (psB.length() > 1) ret += "\n" + psB.toString().trim();
	    break;
	}
	    
	return ret;
    }
}
