package SAT.CampaignAnalyzer;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads one event log, as the game engine writes it (EventLog.dtd), into LogEvents:
 *
 *   <eventlog>
 *     <event type="gameEvent" subtype="start" dateTimeReal="20030101180000" cash="1000"/>
 *     <event type="trigger" subtype="SET_PHASE" name="Phase 2" dateTimeReal="..." cash="850"/>
 *     <event type="gameEvent" subtype="saveFile" saveFile="1_bank-001.sdf" dateTimeReal="..."/>
 *     <event type="gameEvent" subtype="end" status="win" dateTimeReal="..." cash="1200"/>
 *   </eventlog>
 *
 * One event element per event in the order they happened, its fields as attributes: type and
 * subtype; name (for a SET_PHASE trigger the phase reached); cash, the player's cash after the
 * event; dateTimeReal and dateTimeGame as yyyyMMddHHmmss; loader="true" for an event of loading
 * a game, attack="true" for an attack trigger. Any other attribute is a property of the event
 * (e.g. status="win" or "lose" of the end event, saveFile of a save event, the saved game in the
 * player's folder); the one named like the subtype is also the event's main value.
 */
public class ScenarioEventLog {
    private LogEventVector _events = new LogEventVector();

    /**
     * Reads the log; its events get the log's index. A missing or unreadable log gives no events.
     */
    public ScenarioEventLog(String logpath, int index) {
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            db.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            NodeList nl = db.parse(new File(logpath)).getDocumentElement().getElementsByTagName("event");

            for (int i = 0; i < nl.getLength(); i++) {
                _events.addElement(toEvent((Element)nl.item(i), index));
            }
        } catch (Exception e) {
            System.err.println("Cannot read event log " + logpath + ": " + e.getMessage());
            _events.clear();
        }
    }

    public LogEventVector getLogEvents() {
        return _events;
    }

    private LogEvent toEvent(Element el, int index) {
        LogEvent le = new LogEvent();
        le.setIndex(index);

        NamedNodeMap attrs = el.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            String key = a.getNodeName();
            String value = a.getNodeValue();

            if (key.equals("type")) le.setEventType(value);
            else if (key.equals("subtype")) le.setEventSubType(value);
            else if (key.equals("name")) le.setEventName(value);
            else if (key.equals("cash")) le.setEventCash(value);
            else if (key.equals("dateTimeReal")) le.setDTimeReal(value);
            else if (key.equals("dateTimeGame")) le.setDTimeGame(value);
            else if (key.equals("loader")) le.setLoader(value.equals("true"));
            else if (key.equals("attack")) le.setAttack(value.equals("true"));
            else le.setData(key, value);
        }

        if (le.getEventType() == null) le.setEventType("");
        if (le.getEventSubType() == null) le.setEventSubType("");
        if (le.getDTimeReal() == null) le.setDTimeReal("");
        le.setSubTypeValue(le.getData(le.getEventSubType()));

        return le;
    }
}
