/*
 * Stand-in for the game engine, which is not in this tree; stubs/engine starts it. It does the
 * part the engine plays towards this project, as its host, and no more:
 *
 *   play <sdf file> <player folder>
 *       plays the scenario: asks the outcome with the project's yes/no dialog (CCforms), then
 *       writes <player folder>/logs/<sdfBase>-NNN.log (the next number; written as .part and then
 *       moved into place, so that no reader sees half of it) with a start event, the
 *       scenario's title, a save event and an end event with the outcome, and the saved game
 *       <sdfBase>-NNN.sdf (the scenario as played) in the player folder.
 *   load <campaign name> <logDir/sdfBase> <player folder> <saved game>
 *       plays on from the saved game the same way, writing the next log of that sdfBase, which
 *       starts with a loader event naming the saved game.
 *   replay <log file>
 *       replays the log through ReplayControl (main, showReplayGUI): replays event i, then asks
 *       checkNextReplay(i) until it lets the next event go, and keeps the replay window until it
 *       is closed.
 *
 * The logs are in the form that SAT.CampaignAnalyzer.ScenarioEventLog reads.
 */
import SAT.CampaignAnalyzer.LogEventVector;
import SAT.CampaignAnalyzer.ScenarioEventLog;
import SAT.CampaignPlayer.ScenarioDefinitionFile;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Engine
{
    public static void main(String args[]) throws Exception
    {
        if (args[0].equals("play"))
        {
            File sdf = new File(args[1]);
            play(sdf, new File(args[2]), new File(args[2], "logs"), sdf.getName().replaceFirst("(?i)\\.sdf$", ""), null);
        }
        else if (args[0].equals("load"))
        {
            File logbase = new File(args[2]);
            play(new File(args[4]), new File(args[3]), logbase.getParentFile(), logbase.getName(), args[1]);
        }
        else if (args[0].equals("replay"))
        {
            replay(args[1]);
        }
        System.exit(0);
    }

    private static void play(File sdf, File userdir, File logdir, String base, String campaign) throws Exception
    {
        logdir.mkdirs();
        int n = 1;
        for (int i = 1; i < 1000; i++)
        {
            if (new File(logdir, base + "-" + three(i) + ".log").exists())
                n = i + 1;
        }
        String title = new ScenarioDefinitionFile(sdf.getPath()).getValue("Organization", "Title");
        StringBuffer log = new StringBuffer();

        if (campaign != null)
            event(log, "gameEvent", "loadFile", "loadFile=\"" + xml(sdf.getName()) + "\" campaign=\"" + xml(campaign) + "\" loader=\"true\"");
        event(log, "gameEvent", "start", "");
        event(log, "gameEvent", "title", "title=\"" + xml(title) + "\"");

        CCforms.main(new String[] { "::Player.html" });
        CCforms.showYesNo(new String[] { "Playing \"" + title + "\" (" + sdf.getName() + "). Did the player win?", "Win", "Lose" });
        while (CCforms.getYNResponse() == 2)
            Thread.sleep(200);
        boolean won = CCforms.getYNResponse() == 1;

        String save = base + "-" + three(n) + ".sdf";
        Files.copy(sdf.toPath(), new File(userdir, save).toPath(), StandardCopyOption.REPLACE_EXISTING);
        event(log, "gameEvent", "saveFile", "saveFile=\"" + xml(save) + "\"");
        event(log, "gameEvent", "end", "status=\"" + (won ? "win" : "lose") + "\"");

        File logfile = new File(logdir, base + "-" + three(n) + ".log");
        File part = new File(logdir, logfile.getName() + ".part");
        Files.writeString(part.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE eventlog SYSTEM \"../../EventLog.dtd\">\n<eventlog>\n" + log + "</eventlog>\n");
        Files.move(part.toPath(), logfile.toPath(), StandardCopyOption.ATOMIC_MOVE);
        System.out.println("played " + title + ": " + (won ? "win" : "lose") + ", log " + logfile + ", saved game " + save);
    }

    private static void event(StringBuffer log, String type, String subtype, String fields)
    {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        log.append("  <event type=\"" + type + "\" subtype=\"" + subtype + "\" dateTimeReal=\"" + now + "\" " + fields + "/>\n");
    }

    private static String three(int i)
    {
        return String.format("%03d", i);
    }

    private static String xml(String s)
    {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void replay(String logpath) throws Exception
    {
        LogEventVector events = new ScenarioEventLog(logpath, 0).getLogEvents();
        ReplayControl.main(new String[] { logpath });
        ReplayControl.showReplayGUI();
        for (int i = 0; i < events.size(); i++)
        {
            System.out.println("replayed event " + i + ": " + events.elementAt(i));
            while (!ReplayControl.checkNextReplay(i))
            {
                if (!showing())
                    return;
                Thread.sleep(100);
            }
        }
        while (showing())
            Thread.sleep(200);
    }

    /** Whether a window (the replay window) is still open. */
    private static boolean showing()
    {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++)
        {
            if (w[i].isShowing())
                return true;
        }
        return false;
    }
}
