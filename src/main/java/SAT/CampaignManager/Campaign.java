/*
 * Holds one campaign's name, description and ordered list of scenario names, and turns them into a
 * DOM "campaign" element. That element has a name child, a description child, and one scenario
 * child per scenario in list order. Campaigns order by name through compareTo. The three-argument
 * equals checks name, description and the scenario list position by position.
 */
package SAT.CampaignManager;

import SAT.Utility.StringVector;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Campaign is a single SAT campaign
 */

public class Campaign implements Comparable
{
    // tags in the xml file
    private final static String TCAMPAIGN = "campaign";
    /**
     * These tag strings match the ones CampaignCatalogBuilder looks for, so an element written
     * here can be read back into a Campaign.
     */
    private final static String TNAME = "name";
    private final static String TDESCRIPTION = "description";
    private final static String TRELEASED = "released";
    private final static String TSCENARIO = "scenario";

    protected String _name = null;
    protected String _description = null;
    protected StringVector _scenarios = new StringVector();

    protected boolean _released = false;

    public Campaign( String name )
    {
        _name = name;
    }

    public String toString( ) { return _name; }

    /// Methods
    public void rename( String s )
    {
        _name = s;
    }

    public String getName( )
    {
        return _name;
    }

    public void setDescription( String d )
    {
        _description = d;
    }

    public String getDescription( )
    {
        return _description;
    }

    public int compareTo( Object obj )
    {
        // Campaigns are ordered by their names.
        Campaign ici = (Campaign)obj;
        // Both names must be non-null. Passing anything other than a Campaign raises
        // ClassCastException at the cast.
        return _name.compareTo( ici.getName() );
    }

    public void addScenario( String sname )
    {
       _scenarios.addElement( sname );
    }

    public void removeScenario( String sname )
    {
       _scenarios.removeElement( sname );
    }

    public void setScenarios( StringVector sv )
    {
       // Stores the caller's vector reference itself, so changes the caller makes to it later show
       // up in this campaign.
       _scenarios = sv;
    }

    public boolean equals( String s, String d, StringVector sv )
    {
        boolean rc = true;

        // The size check comes first so that theirit always has an element whenever ourit does. If
        // _description is null, a non-null d never matches.
        if( s.equals( _name ) && d.equals( _description ) && sv.size() == _scenarios.size() )
        {
            Iterator ourit = _scenarios.iterator();
            Iterator theirit = sv.iterator();

            while( ourit.hasNext() )
            {
                // A mismatch does not stop the loop, but rc stays false. For example, ["a","b"]
                // against ["a","c"] gives false.
                if( ! ((String)ourit.next()).equals( (String)theirit.next() ) )
                {
                    rc = false;
                }
            }
        }
        else
        {
            rc = false;
        }

        return rc;
    }

    /**
     * Returns an iterator over a vector of all the scenario names in this campaign
     */
    public Iterator scenarioIterator( )
    {
        return _scenarios.iterator();
    }

    /**
    * addElementNode - walk through the objects and build the DOM.
    *
    * @param doc Document  The document that is being created.
    */
    public Element addElementNode( Document doc )
    {
        Element campaign = doc.createElement( TCAMPAIGN );

        // name tag
        Element nametag = doc.createElement( TNAME );
        nametag.appendChild( doc.createTextNode( _name ) );
        campaign.appendChild( nametag );

        // description element
        Element desctag = doc.createElement( TDESCRIPTION );
        desctag.appendChild( doc.createTextNode( getDescription() ) );
        campaign.appendChild( desctag );

        // scenario names
        for( Iterator sit = _scenarios.iterator(); sit.hasNext(); )
        {
            String scn = (String)sit.next();
            // Scenario elements follow the vector's order, so the written order is the order the
            // scenarios were added or set.
            Element sloc = doc.createElement( TSCENARIO );
            sloc.appendChild( doc.createTextNode( scn ) );
            campaign.appendChild( sloc );
        }

        return campaign;
    }
}
