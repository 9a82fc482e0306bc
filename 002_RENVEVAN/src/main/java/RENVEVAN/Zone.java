/*
 * A zone of the scenario. Its block is kept as text (see BlockElement); its line
 * "ProceduralSecurity: <set file>%<name> :end" names its procedural settings, as a component's
 * does. In the SDF that line gives way to the settings themselves:
 *     	ZoneProceduralSettings:
 *     	<the settings' lines>
 *     	:end //of ZoneProceduralSettings
 */
package RENVEVAN;

import java.io.File;
import java.util.regex.Matcher;

public class Zone extends BlockElement
{
    /** The zone's procedural settings, loaded from their set file, or null. */
    public ProceduralSettings getProceduralSettings()
    {
        String ref = lineValue("ProceduralSecurity:");
        if (SU.getBefore(ref, "%") == null)
            return null;
        File file = new File(InitManager.datapath + SetType.getSetType("Procedural Settings").savePath + SU.getBefore(ref, "%"));
        return (ProceduralSettings) ScenarioElementSet.getScenarioElement(file, SU.getAfter(ref, "%"));
    }

    /** Names the procedural settings element of that set file; none when element is empty. */
    public void setProceduralSettings(String element, String file)
    {
        setLineValue("ProceduralSecurity:", element.length() > 0 ? file + "%" + element : "");
    }

    /** The zone as the SDF holds it. */
    public String toString()
    {
        ProceduralSettings ps = getProceduralSettings();
        String settings = ps == null ? "" : "\tZoneProceduralSettings:\n" + ps.toString() + "\t:end //of ZoneProceduralSettings\n";
        return saveToString().replaceFirst("\tProceduralSecurity: [^\n]*\n", Matcher.quoteReplacement(settings));
    }

    /** A zone must name procedural settings that the scenario holds. */
    public String validateMsc(ValidNames[] validNames)
    {
        String ref = lineValue("ProceduralSecurity:");
        ValidNames names = validNames[SetType.getSetType("Procedural Settings").index];
        if (ref == null || ref.length() == 0 || names == null || names.contains(ref))
            return null;
        return "ProceduralSecurity:  --- " + ref + " not a valid Procedural Settings\n";
    }
}
