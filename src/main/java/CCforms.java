/*
 * Gives static access to the dialogs. main shows a new owner frame and stores the help link.
 * Callers then open a yes/no, message or ABC dialog through the show methods and poll the matching
 * get method until it reports an answer. All state sits in static fields, so only the newest
 * dialog of each kind is tracked, and main must run before any show call so the dialogs get a
 * non-null owner.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JFrame;

// owner frame for the message, yes/no and ABC dialogs; accepts keystrokes for help links
//
public class CCforms extends JFrame

{

    public CCforms()
    {
        super();
        initComponents();
    }

    /**
     * Screen position in pixels shared by every dialog opened here, so each one appears at the
     * same spot.
     */
    private static int xloc = 250;
    private static int yloc = 70;
    private static YesNo ynDialog;
    private static ABC abcDialog;
    private static CCforms mainFrame;
    private static message messageDialog;
    /**
     * Passed to each new message dialog and to the help script; String.valueOf turns a null link
     * into the text "null".
     */
    private static String helpLink;

    private void initComponents()
    {
        addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        pack();
    }

    private void formKeyPressed(KeyEvent evt)
    {
        findKeyPressed(evt);
    }

    private void exitForm(WindowEvent evt)
    {
        System.exit(0);
    }

    // main
    public static void main(String args[])
    {

        mainFrame = new CCforms();
        // shown, so that it holds the focus and its key listener hears the help keys
        mainFrame.setVisible(true);
        // args[0] is required; without it this throws ArrayIndexOutOfBoundsException after the
        // frame has been created.
        helpLink = args[0];

    }

    public static void setHelpLink(String help)
    {
        helpLink = help;
    }

    /**
     * params supplies the question, the yes caption and the no caption, in that order. Each call
     * replaces the tracked dialog, so later polls see only the newest one.
     */
    public static void showYesNo(String params[])
    {
        // create yesno instance
        ynDialog = new YesNo(mainFrame, false, params[0], params[1], params[2]);
        ynDialog.setFocusableWindowState(false); // keys stay with the owner frame
        ynDialog.setLocation(xloc, yloc);
        ynDialog.show();
        ynDialog.setVisible(true);
    }

    public static void showMessage(String message)
    {
        // create message instance
        messageDialog = new message(mainFrame, false, message, helpLink);
        messageDialog.setLocation(xloc, yloc);
        messageDialog.show();
        messageDialog.setVisible(true);
        // The dialog is non-modal, so this poll runs straight after showing it, and its result,
        // normally 0, is discarded.
        getMessageOK();
    }

    public static void hideMessage()
    {
        messageDialog.hide();
    }

    /**
     * Requires an earlier showYesNo, otherwise ynDialog is null. While there is no answer, each
     * poll also raises the dialog so it is not lost behind other windows.
     */
    public static int getYNResponse()
    {
        // yes = 1, no = 0, waiting = 2
        int response = 2;

        if (ynDialog.answered())
        {
            if (ynDialog.answer())
            {
                response = 1;
            }
            else
            {
                response = 0;
            }
        }
        else
        {
            ynDialog.toFront();
        }
        return response;

    }

    /**
     * Requires an earlier showMessage. Unlike the other polls, it does not raise the dialog while
     * waiting.
     */
    public static int getMessageOK()
    {
        // oK = 1, waiting = 0
        int response = 0;

        if (messageDialog.answered())
        {
            response = 1;
        }
        return response;

    }

    public static void showABC(String params[])
    {
        // create ABC instance
        abcDialog = new ABC(mainFrame, false, params);
        abcDialog.setFocusableWindowState(false); // keys stay with the owner frame
        abcDialog.setLocation(xloc, yloc);
        abcDialog.show();
        abcDialog.setVisible(true);
    }

    /**
     * Requires an earlier showABC. It returns the local default '\0' while waiting and raises the
     * dialog on each poll that finds no answer.
     */
    public static char getABCresponse()
    {
        // waiting = \0, a,b,c = abc
        char response = '\0';

        if (abcDialog.answered())
        {
            response = abcDialog.answer();
        }
        else
        {
            abcDialog.toFront();
        }

        return response;

    }

    private void findKeyPressed(KeyEvent evt)
    {
        // F1 or E launches the help for the current help link
        int keyCode = evt.getKeyCode();

        // Runs a batch script at a fixed relative path, which resolves against the process working
        // directory, with the link as its argument. A launch failure is only printed.
        if (keyCode == KeyEvent.VK_F1 || keyCode == KeyEvent.VK_E)
        {
            String[] encyloxCommand = { "../../ccse/SAT/bin/Encylox.bat", String.valueOf(helpLink) };
            try
            {
                Runtime.getRuntime().exec(encyloxCommand);
            }
            catch (IOException e)
            {
                System.out.println("error running " + e);
            }
        }
    }
}
