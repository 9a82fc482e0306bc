/*
 * Reads a campaign catalog DOM into a name-sorted list of Campaign objects and writes that list
 * back as campaign elements. Reading starts at the catalog root element and recurses into its
 * children. Each campaign element becomes a Campaign built from its name, description and scenario
 * children, and the list is sorted once everything is collected. Writing appends each Campaign's
 * own element under the given document's root in list order. The same list backs getCampaigns,
 * reading and writing.
 */
package SAT.CampaignManager;

import SAT.Utility.XMLBuilder;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CampaignCatalogBuilder extends XMLBuilder
{
    // tags in the xml file
    private final static String TROOT = "campaigncatalog";
    private final static String TCAMPAIGN = "campaign";
    private final static String TNAME = "name";
    private final static String TDESCRIPTION = "description";
    private final static String TRELEASED = "released";
    private final static String TSCENARIO = "scenario";

    /**
     * getCampaigns hands out this list itself, so callers' edits change what doCreateDocument
     * writes.
     */
    private CampaignVector _campaigns = new CampaignVector();

    public CampaignCatalogBuilder( String parserclass, String dtd )
    {
        // Gives the superclass "campaigncatalog" as the root tag name.
        super( parserclass, dtd, TROOT );
    }

    public CampaignVector getCampaigns()
    {
        return _campaigns;
    }

    // Build the Campaign Information Objects
    protected void doBuildNodes( Node node )
    {
        buildCampaignNodes( node );
        _campaigns.sort();
    }

    private void buildCampaignNodes( Node node )
    {
        String tt = node.getNodeName();
        switch( node.getNodeType() )
        {
            case Node.ELEMENT_NODE:
                // Only the root and campaign elements are handled. Other elements and non-element
                // nodes add nothing.
                if( tt.equals( TROOT ) )
                {
                    NodeList nl = node.getChildNodes();

                    for( int ndx = 0; ndx < nl.getLength(); ++ndx )
                    {
                        Node inter = nl.item( ndx );
                        buildCampaignNodes( inter );
                    }
                }
                else if( tt.equals( TCAMPAIGN ) )
                {
                    NodeList nl = node.getChildNodes();

                    // The count includes every child node, including any whitespace text nodes. A
                    // campaign element with fewer than two children is skipped entirely.
                    if( nl.getLength() >= 2 )
                    {
                        Campaign ci = null;

                        for( int ndx = 0; ndx < nl.getLength(); ++ndx )
                        {
                            String ctt = nl.item( ndx ).getNodeName();

                            if( ctt.equals( TNAME ))
                            {
                                // Each name element starts a fresh Campaign. A later name discards
                                // the description and scenarios gathered so far, and description
                                // or scenario elements before the first name are dropped.
                                ci = new Campaign( getValue( nl.item( ndx ) ) );
                            }
                            else if( ctt.equals( TDESCRIPTION ))
                            {
                                if( ci != null )
                                {
                                    ci.setDescription( getValue( nl.item( ndx ) ) );
                                }
                            }                            
                            else if( ctt.equals( TSCENARIO ))
                            {
                                if( ci != null )
                                {
                                    ci.addScenario( getValue( nl.item( ndx ) ) );
                                }
                            }
                        }

                        // With no name child, ci is still null and null is added to the list.
                        _campaigns.addElement( ci );
                    }
                }
                break;
        }
    }

    /**
     * Create the XML DOM Document from the data in memory.
     * <CODE>addElementNode</CODE> each campaign in the list to the DOM
     *
     * @return Document  The DOM that has been built.
     */
    protected Document doCreateDocument( Document newdoc )
    {
        Element campnode = null;
        Document doc = newdoc;

        // Go through the campaigns and write out the objects.
        for( Iterator xit = _campaigns.iterator(); xit.hasNext(); )
        {
            Campaign camp = (Campaign)xit.next();

            campnode = camp.addElementNode( doc );

            // Elements are appended in list order, which is name order for a list filled by
            // doBuildNodes.
            doc.getDocumentElement().appendChild( campnode );
        }

        return doc;
    }
}
