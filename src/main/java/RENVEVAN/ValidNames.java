/*
 * Collects the element names of one set type so that names can be checked against them. The
 * constructor and addNames walk each set name the scenario lists at that type's index, build a
 * file path from the data path, the type's save path and the set name, and add every name that
 * ScenarioElementSet.getUpperNameVector returns. addOneName appends single names, and contains
 * answers the lookups.
 */
package RENVEVAN;

import java.io.File;
import java.util.Vector;

class ValidNames {
    private String type;
    private Vector names;

    /**
     * The uppercase flag is passed on to getUpperNameVector unchanged.
     */
    public ValidNames(Scenario sc, String datapath, String setType, boolean uppercase) {
        names = new Vector();
        File f = null;
        Vector fv, v;
        ScenarioElementSet es = new ScenarioElementSet();
        this.type = setType;
        int i;
        SetType t = SetType.getSetType(setType);

        v = (Vector) sc.scenarioManager.get(t.index);
        for (i = 0; i < v.size(); i++) {
            String setname = (String) v.get(i);
            f = new File(datapath + t.savePath + setname);
            fv = ScenarioElementSet.getUpperNameVector(f, uppercase);
            names.addAll(fv);
        }
    }

    /**
     * Appends to the existing names rather than replacing them, always passes false for the
     * uppercase flag, and overwrites the stored type.
     */
    public void addNames(Scenario sc, String datapath, String setType) {
        Vector fv, v;
        ScenarioElementSet es = new ScenarioElementSet();
        this.type = setType;
        int i;
        SetType t = SetType.getSetType(setType);

        v = (Vector) sc.scenarioManager.get(t.index);
        for (i = 0; i < v.size(); i++) {
            String setname = (String) v.get(i);
            File f = new File(datapath + t.savePath + setname);
            fv = ScenarioElementSet.getUpperNameVector(f, false);
            names.addAll(fv);
        }
    }

    public void addOneName(String name) {
        names.add(name);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null and empty names always count as contained. Otherwise a name matches as given or in
     * upper case; for example, "web" matches a stored "WEB", but "WEB" does not match a stored
     * "web".
     */
    public boolean contains(String name) {
        if ((name == null) || name.equals("") ||
            (names.contains(name)) ||
            (names.contains(name.toUpperCase())))
            return true;
        else
            return false;
    }

    public String elementAt(int i) {
        return (String) names.elementAt(i);
    }

    public String getType() {
        return type;
    }

    public int size() {
        return names.size();
    }


}
