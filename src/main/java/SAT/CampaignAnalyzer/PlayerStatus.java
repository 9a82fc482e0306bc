/*
 * Summarises one player's progress in one scenario from its event logs. The two-argument
 * constructor reads every numbered log file that exists through ScenarioEventLog and appends the
 * events into _logevents. It then scans that list to work out the status text, the current cash
 * and the start and end times. The single-path constructor reads just one log and skips those
 * scans, so status, cash and times keep their initial values. The accessors only format what the
 * constructor stored, and getDaysPlayed reparses the timestamps on each call.
 */
package SAT.CampaignAnalyzer;

import SAT.CampaignPlayer.CampaignPlayer;
import SAT.Utility.CustomDateTime;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

public class PlayerStatus {
    private CampaignPlayer _player = null;
    private String _sdfname = null;
    private LogEventVector _logevents = null;

    private String _status = "Not Started";
    private float _currentcash = 0.0f;
    private String _timestarted = "";
    private String _timeended = "";
    /**
     * Highest log number found by processLogs, for example 3 when files 001 and 003 exist; stays 0
     * for a single-log instance.
     */
    private int _lastindex = 0;
    /**
     * Set as side effects of checkStatus: the cash and event index at the last win or newly seen
     * phase, taken in list order.
     */
    private float _statuscash = 0.0f;
    private int _statusindex = 0;

    public PlayerStatus(CampaignPlayer player, String sdfname) {
        _player = player;
        _sdfname = sdfname;

        processLogs();
    }

    public PlayerStatus(String logname) {
        // the log is <campaign folder>/<player>/logs/<sdfname>-NNN.log
        File logdir = new File(logname).getAbsoluteFile().getParentFile();
        // Two levels above the logs folder is the campaign folder; the player name is the logs
        // folder's parent.
        File campaigndir = logdir.getParentFile().getParentFile();
        _player = new CampaignPlayer(logdir.getParentFile().getName(), campaigndir.getName(), campaigndir, logdir);
        // Strips the numeric suffix, so "mission-004.log" gives "mission".
        _sdfname = new File(logname).getName().replaceFirst("-[0-9]+\\.log$", "");
        processOneLog(logname);
    }

    public String getName() {
        return _player.getName();
    }

    public String getStatus() {
        return _status;
    }

    public Float getStatusCash() {
        return new Float(_statuscash);
    }

    public Float getCurrentCash() {
        return new Float(_currentcash);
    }

    public String getSDFName() {
        return _sdfname;
    }

    public String getCampaignName() {
        return _player.getCampaignName();
    }

    /**
     * Returns "" when no start event was found; otherwise CustomDateTime formats the stored
     * timestamp for display.
     */
    public String getRealTimeStarted() {
        String ret = "";

        if (!_timestarted.equals("")) {
            return CustomDateTime.convertToDisplay(_timestarted);
        }
        return ret;
    }

    public String getRealTimeEnded() {
        String ret = "";

        if (!_timeended.equals("")) {
            return CustomDateTime.convertToDisplay(_timeended);
        }
        return ret;
    }

    /**
     * A player with no start time gets 0; a player who started but has no end is measured up to
     * the current clock, so the value grows while a game is unfinished.
     */
    public Float getDaysPlayed() {
        Float ret = null;
        GregorianCalendar start = new GregorianCalendar();
        GregorianCalendar end = new GregorianCalendar();

        if (!_timestarted.equals("")) {
            // timestamps are yyyyMMddHHmmss; calendar months are zero-based
            start.set(
                Integer.parseInt(_timestarted.substring(0, 4)),
                Integer.parseInt(_timestarted.substring(4, 6)) - 1,
                Integer.parseInt(_timestarted.substring(6, 8)),
                Integer.parseInt(_timestarted.substring(8, 10)),
                Integer.parseInt(_timestarted.substring(10, 12)),
                Integer.parseInt(_timestarted.substring(12, 14)));

            if (!_timeended.equals("")) {
                end.set(
                    Integer.parseInt(_timeended.substring(0, 4)),
                    Integer.parseInt(_timeended.substring(4, 6)) - 1,
                    Integer.parseInt(_timeended.substring(6, 8)),
                    Integer.parseInt(_timeended.substring(8, 10)),
                    Integer.parseInt(_timeended.substring(10, 12)),
                    Integer.parseInt(_timeended.substring(12, 14)));
            } else {
                end.setTimeInMillis(System.currentTimeMillis());
            }

            long diff = end.getTimeInMillis() - start.getTimeInMillis();
            // Divides by the 86,400,000 ms in a day as a float, so 36 hours apart (129,600,000 ms)
            // gives 1.5.
            ret = new Float(diff/(1000 * 60 * 60 * 24f));
        } else {
            ret = new Float(0);
        }

        return ret;
    }

    public String getLogDirectory() {
        // Without an explicit log folder, the path is built as <campaign folder>/<player>/logs.
        if (_player.getLogDir() == null) {
            return _player.getCampaignDir().getPath()+"/"+_player.getName()+"/logs";
        } else {
            return _player.getLogDir().getPath();
        }
    }

    public String getUserDirectory() {
        // The parent of the logs folder is the player's own folder.
        return new File(getLogDirectory()).getParent();
    }

    public int logEventsSize() {
        return _logevents.size();
    }

    public LogEvent getLogEventAt(int i) {
        // Indexes at or past the end return null; a negative index still throws from the vector.
        if (i < _logevents.size()) {
            return _logevents.elementAt(i);
        }
        return null;
    }

    public Iterator logEventsIterator() {
        return _logevents.iterator();
    }

    public int getLastIndex() {
        return _lastindex;
    }

    private void processLogs() {
        _logevents = new LogEventVector();

        // logs are numbered 001..999; gaps are skipped
        for (int count = 1; count < 1000; count++) {
            String logname = getLogPath(count);

            File log = new File(logname);

            if (log.exists()) {
                parseLogs(logname, count);
                _lastindex = count;
            }
        }

        // These scans run only after every file has been appended, because each one walks the
        // whole event list.
        _status = checkStatus("Not started");
        _currentcash = checkCurrentCash(0.0f);
        _timestarted = checkRealTimeStarted("");
        _timeended = checkRealTimeEnded("");
    }

    private void processOneLog(String logname) {
        _logevents = new LogEventVector();
        parseLogs(logname, 0);
        _lastindex = 0;
    }

    /**
     * Zero-pads to three digits: index 7 gives "<logdir>/<sdfname>-007.log", 42 gives "-042", and
     * 123 is used unchanged.
     */
    private String getLogPath(int index) {
        String logname = getLogDirectory()+"/"+_sdfname+"-";

        if (index < 10) {
            logname += "00";
        } else if (index < 100) {
            logname += "0";
        }

        logname += new Integer(index).toString()+".log";

        return logname;
    }

    private void parseLogs(String logpath, int index) {
        ScenarioEventLog parser = new ScenarioEventLog(logpath, index);
        LogEventVector events = parser.getLogEvents();

        appendLogs(events);
    }

    /**
     * Walks the events in list order while tracking the latest cash seen. "Won" is sticky: a later
     * start or lose event does not replace it. A final "Lost" or "Started" gets the last newly
     * seen phase name and its event index appended, for example "Quit:phase2--14".
     */
    private String checkStatus(String defstate) {
        String status = defstate;
        Vector phaseevents = new Vector();
        String runningcash = null; // carry forward last non-null cash value

        Iterator it = _logevents.iterator();

        while (it.hasNext()) {
            LogEvent event = (LogEvent)it.next();

            if (event.getEventCash() != null) {
                runningcash = event.getEventCash();
            }

            // Every event must carry a type, and gameEvent and trigger events a subtype, or equals
            // throws NullPointerException.
            if (event.getEventType().equals("gameEvent")) {
                if (event.getEventSubType().equals("start")) {
                    if (!status.equals("Won")) {
                        status = "Started";
                    }
                }
                if (event.getEventSubType().equals("end")) {
                    // Each end event needs a "status" field; only "win" and "lose" change the
                    // result.
                    String res = event.getData("status");
                    if (res.equals("win")) {
                        status = "Won";

                        if (runningcash != null) {
                            _statuscash = Float.parseFloat(runningcash);
                        }
                        _statusindex = event.getIndex();
                    } else if (res.equals("lose")) {
                        if (!status.equals("Won")) {
                            status = "Lost";
                        }
                    }
                }
            } else if (event.getEventType().equals("trigger")) {
                if (event.getEventSubType().equals("SET_PHASE")) {
                    // Only the first occurrence of each phase name counts, so a repeated SET_PHASE
                    // does not move the recorded cash or index.
                    if (!phaseevents.contains(event.getEventName())) {
                        phaseevents.add(event.getEventName());
                        if (runningcash != null) {
                            _statuscash = Float.parseFloat(runningcash);
                        }
                        _statusindex = event.getIndex();
                    }
                }
            }
        }

        if (status.equals("Lost")) {
            if (phaseevents.size() > 0) {
                status += ":"+phaseevents.lastElement()+"--"+_statusindex;
            }
        } else if (status.equals("Started")) {
            // A game that started but never reached a win or loss is reported as quit.
            status = "Quit";
            if (phaseevents.size() > 0) {
                status += ":"+phaseevents.lastElement()+"--"+_statusindex;
            }
        }

        return status;
    }

    /**
     * Chooses, among events that carry cash, the one with the greatest real timestamp, regardless
     * of list order. Each such event must have a real timestamp.
     */
    private float checkCurrentCash(float defvalue) {
        float runningcash = defvalue; // cash of the latest event by real time

        String curdte = "00000000000000";
        LogEvent cash = null;

        Iterator it = _logevents.iterator();

        while (it.hasNext()) {
            LogEvent event = (LogEvent)it.next();

            if (event.getEventCash() != null) {
                // Strictly greater, so among equal timestamps the first in list order is kept.
                if (event.getDTimeReal().compareTo(curdte) > 0) {
                    cash = event;
                    curdte = event.getDTimeReal();
                }
            }
        }

        if (cash != null) {
            runningcash = Float.parseFloat(cash.getEventCash());
        }

        return runningcash;
    }

    /**
     * Takes the first start event in list order, which is not necessarily the earliest timestamp;
     * the scan runs only when defval is empty.
     */
    private String checkRealTimeStarted(String defval) {
        String timestarted = defval;

        if (timestarted.equals("")) {
            // find first "start" event
            Iterator it = _logevents.iterator();
            while (it.hasNext()) {
                LogEvent event = (LogEvent)it.next();
                if (event.getEventType().equals("gameEvent")
                && event.getEventSubType().equals("start")) {
                    timestarted = event.getDTimeReal();
                    break;
                }
            }
        }

        return timestarted;
    }

    /**
     * Chooses the end event with the latest real timestamp; ties keep the first in list order, and
     * defval is returned if there is none.
     */
    private String checkRealTimeEnded(String defval) {
        String timeended = defval;

        String curdte = "00000000000000";
        LogEvent time = null;

        Iterator it = _logevents.iterator();

        while (it.hasNext()) {
            LogEvent event = (LogEvent)it.next();

            if (event.getEventType().equals("gameEvent")
            && event.getEventSubType().equals("end")) {
                if (event.getDTimeReal().compareTo(curdte) > 0) {
                    time = event;
                    curdte = event.getDTimeReal();
                }
            }
        }

        if (time != null) {
            timeended = time.getDTimeReal();
        }

        return timeended;
    }

    private void appendLogs(LogEventVector events) {
        // Appends without sorting, so events keep file order and then the order the parser
        // returned them in.
        _logevents.addAll(events);
    }
}
