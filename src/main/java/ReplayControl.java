/*
 * Holds the replay owner frame and log data in static fields. main builds the frame, normalises
 * the log path and creates the PlayerStatus. After that, showReplayGUI creates the EventReplayGUI
 * and checkNextReplay forwards index queries to it. The calls must come in this order, since each
 * step uses fields set by the step before it.
 */
import SAT.CampaignAnalyzer.EventReplayGUI;
import SAT.CampaignAnalyzer.PlayerStatus;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class ReplayControl extends JFrame
{
    private static int xloc = 250;
    private static int yloc = 70;
    private static ReplayControl mainFrame;
    static JFrame daframe = null;
    private static EventReplayGUI eventReplayGUI;
    private static PlayerStatus playerStatus;
    private static String helpLink;
    static String logFileName = "";

    public ReplayControl()
    {
        super();
        daframe = this;
        initComponents();
    }

    private void initComponents()
    {
        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent evt)
            {
                exitForm(evt);
            }
        });
        pack();
    }

    private void exitForm(WindowEvent evt)
    {
        System.exit(0);
    }

    // main
    public static void main(String args[])
    {

        mainFrame = new ReplayControl();
        // Backslashes become forward slashes, so C:\logs\run.txt turns into C:/logs/run.txt before
        // it is stored and passed on.
        String filename = args[0].replace('\\', '/');
        System.out.println("filename is " + filename);

        logFileName = filename;
        playerStatus = new PlayerStatus(filename);
    }

    public static void showReplayGUI()
    {
        System.out.println("showReplayGUI from control");
        eventReplayGUI = new EventReplayGUI(daframe, playerStatus, logFileName);

    }

    /**
     * Throws NullPointerException if showReplayGUI has not run yet.
     */
    public static boolean checkNextReplay(int index)
    {
        return eventReplayGUI.checkNextReplay(index);
    }
}
