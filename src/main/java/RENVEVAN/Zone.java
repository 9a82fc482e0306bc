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
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Zone extends BlockElement
{
    /** The settings that the zone's block embeds as in the SDF, or null. */
    private ProceduralSettings sdfSettings;

    /**
     * Reads the block. Settings embedded as in the SDF are taken out, named "temp", and an empty
     * ProceduralSecurity line takes their place, as PhysicalComponent reads its own.
     */
    public void Load(StreamTokenizer st)
    {
        super.Load(st);
        sdfSettings = null;
        Matcher m = Pattern.compile("\tZoneProceduralSettings:\n(.*?\n)\t:end[^\n]*\n", Pattern.DOTALL).matcher(getLines());
        if (m.find()) {
            sdfSettings = new ProceduralSettings();
            sdfSettings.populateStaticSourceLists();
            sdfSettings.Load(new CTokenizer(new StringReader("ZoneProceduralSettings:\n" + m.group(1) + ":end\n")));
            sdfSettings.setNameTextField("temp");
            setLines(m.replaceFirst("\tProceduralSecurity:  :end\n"));
        }
    }

    /** The zone's procedural settings: those of its SDF block, else those of their set file, or null. */
    public ProceduralSettings getProceduralSettings()
    {
        if (sdfSettings != null)
            return sdfSettings;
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
