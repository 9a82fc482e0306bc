package SAT.CampaignManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *  The CampaignBuilder class is used to write a SAT campaign release
 *  to its XML file.
 */

public class CampaignBuilder implements ErrorHandler
{
    private final static String TROOT = "campaignrelease";

    private final static String QUOTE_ENTITY = "&quot;";
    private final static char   QUOTE = '\"';
    private final static char   NEWLINE = '\n';
    private final static char   BLANK = ' ';
    private final static char   TAG_START = '<';
    private final static char   TAG_END  = '>';
    private final static String EMPTY_TAG_END = "/>";
    private final static String END_TAG_START = "</";

    private String          _dtdname = null;
    private CampaignRelease _campaign = null;

    public CampaignBuilder( String name )
    {
        super();
        _dtdname = new File(name).getName();
    }

    /**
     * stripTrailing - remove trailing newlines amd blanks from input string.
     *
     * @param in_str String. The input string.
     *
     * @return String. The string stripped of newlines and blanks from the end.
     */
    private String stripTrailing( String in_str )
    {
        StringBuffer inbuf = new StringBuffer( in_str );
        int len = in_str.length()-1;
        int loc = len;

        while( loc >= 0 )
        {
           if( in_str.charAt( loc ) != BLANK  && in_str.charAt( loc ) != NEWLINE )
           {
               break;
           }

           --loc;
        }

        if( loc != len )
        {
            inbuf.setLength( loc+1 );
        }


        return inbuf.toString();
    }

    /**
     * Save the given campaign release to its campaign file.
     *
     * @return boolean  false when the file could not be written.
     */
    public boolean save( CampaignRelease cr )
    {
        _campaign = cr ;
        return saveXML( _campaign.getCampaignFile() );
    }

    /**
     * Save the campaign release data in XML to the given file.
     *
     */
    private boolean saveXML( File file )
    {
        try( FileOutputStream fOuS = new FileOutputStream( file ) )
        {
            FileChannel outchan = fOuS.getChannel();

            return writeXMLFile( createDocument(), outchan );
        }
        catch( IOException exc )
        {
            System.err.println( exc.getMessage() );
            exc.printStackTrace( System.err );
            return false;
        }
    }

    /**
     * Create the XML DOM Document from the data in memory.
     * <CODE>addElementNode</CODE> the campaign release to the DOM
     *
     * @return Document  The DOM that has been built.
     */
    private Document createDocument( )
    {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware( true );
        dbf.setIgnoringElementContentWhitespace(true);

        DOMImplementation impl = null;
        DocumentBuilder factory = null;
        DocumentType dtype = null;

        try
        {
            factory = dbf.newDocumentBuilder();
            factory.setErrorHandler( this );
            impl = factory.getDOMImplementation();
            dtype = impl.createDocumentType( TROOT, null, _dtdname );
            doc   = impl.createDocument( null, TROOT, dtype );
        }
        catch( ParserConfigurationException ex )
        {
            System.err.println( ex.getMessage() );
            ex.printStackTrace( System.err );
            return null;
        }
        catch( DOMException dex )
        {
            System.err.println( dex.getMessage() );
            dex.printStackTrace( System.err );
            return null;
        }

        Element crNode = _campaign.addElementNode( doc );
        doc.getDocumentElement().appendChild( crNode );

        return doc;
    }

    private boolean writeXMLFile( Document doc, FileChannel outchan )
    {
        // Build the text of the DOM document for writing
        StringBuffer docbuf = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );

        docbuf.append( NEWLINE ).append( getDoctypeString( doc.getDoctype() ) ).append( NEWLINE );
        docbuf.append( getDocumentNode( doc.getDocumentElement(), "" ) );

        try
        {
            ByteBuffer outbuf = ByteBuffer.wrap( docbuf.toString().getBytes( "UTF-8" ) );

            outchan.write( outbuf );
            return true;
        }
        catch( UnsupportedEncodingException exc )
        {
            System.err.println( exc.getMessage() );
            exc.printStackTrace( System.err );
        }
        catch( IOException exc )
        {
            System.err.println( exc.getMessage() );
            exc.printStackTrace( System.err );
        }
        return false;
    }

    /**
     * Create the DOCTYPE identifier string for writing
     *
     * @param dt DocumentType  The document the string will be created from.
     *
     * @return String  The DOCTYPE line as a String.
     */
    private String getDoctypeString( DocumentType dt )
    {
        String rootelement = dt.getName();

        StringBuffer dbuf = new StringBuffer( "<!DOCTYPE " ).append( rootelement );

        String systemid = dt.getSystemId();

        if( systemid != null )
        {
            dbuf.append( " SYSTEM " ).append( QUOTE ).append( systemid ).append( QUOTE );
        }

        String publicid = dt.getPublicId();

        if( publicid != null )
        {
            dbuf.append( " PUBLIC " ).append( QUOTE ).append( publicid ).append( QUOTE );
        }

        return dbuf.append( TAG_END ).toString();
    }

    /**
     * Recursive method for writing the DOM document to the output file.
     *
     * @param node Node  The current XML node to work with.
     * @param indent_space String  The space used for the node element indentation
     *
     * @return String  The node and its children as an output String
     */
    private String getDocumentNode( Node node, String indent_space )
    {
        StringBuffer buff = new StringBuffer();
        String currentIndent = "";

        String tag = node.getNodeName();

        switch( node.getNodeType() )
        {
            case  Node.ELEMENT_NODE:
                currentIndent = indent_space;

                buff.append( NEWLINE ).append( currentIndent ).append( TAG_START );
                buff.append( tag );

                if( node.hasAttributes() )
                {
                    NamedNodeMap atmap = node.getAttributes();

                    for( int ndx = 0; ndx < atmap.getLength(); ++ndx )
                    {
                        Attr attr = (Attr)atmap.item( ndx );
                        buff.append( BLANK ).append( attr.getName() ).append( '=' ).append( QUOTE ).append( attr.getValue() ).append( QUOTE );
                    }
                }

                if( ! node.hasChildNodes() )
                {
                    buff.append( EMPTY_TAG_END );
                }
                else
                {
                    buff.append( TAG_END );

                    NodeList nl = node.getChildNodes();
                    for( int ndx = 0; ndx < nl.getLength(); ++ndx )
                    {
                        buff.append( getDocumentNode( nl.item( ndx ), currentIndent+"    " ) );
                    }

                    buff.append( NEWLINE ).append( currentIndent );
                    buff.append( END_TAG_START ).append( tag ).append( TAG_END );
                }
                break;

            case Node.TEXT_NODE:
                buff.append( replaceQuotes( ((Text)node).getData() ) );
                break;
        }

        return buff.toString();
    }

    private String replaceQuotes( String s )
    {
        StringBuffer buff = new StringBuffer( ) ;

        for( int ndx = 0; ndx < s.length(); ++ndx )
        {
            if( s.charAt( ndx ) == QUOTE )
            {
                buff.append( QUOTE_ENTITY );
            }
            else if( s.charAt( ndx ) == '&' )
            {
                buff.append( "&amp;" );
            }
            else if( s.charAt( ndx ) == TAG_START )
            {
                buff.append( "&lt;" );
            }
            else
            {
                buff.append( s.charAt( ndx ) );
            }
        }

        return buff.toString();
    }

    /**
     * Error Handler implemented for the DocumentBuilder creation.
     * Basic error handling...  display a message
     *
     * @param xmlerror SAXParseException  The exception that was thrown over an XML parsing error.
     */
    public void fatalError( SAXParseException xmlerror ) throws SAXException
    {
        System.out.println( "Fatal error at line "+xmlerror.getLineNumber() );
        System.out.println( xmlerror.getMessage() );
        throw xmlerror;
    }

    /**
     * Error Handler implemented for the DocumentBuilder creation.
     * Basic error handling...  display a message
     *
     * @param xmlerror SAXParseException  The exception that was thrown over an XML parsing error.
     */
    public void warning( SAXParseException xmlerror )
    {
        System.out.println( "Warning at line "+xmlerror.getLineNumber() );
        System.out.println( xmlerror.getMessage() );
    }

    /**
     * Error Handler implemented for the DocumentBuilder creation.
     * Basic error handling...  display a message
     *
     * @param xmlerror SAXParseException  The exception that was thrown over an XML parsing error.
     */
    public void error( SAXParseException xmlerror )
    {
        System.out.println( "Error at line "+xmlerror.getLineNumber() );
        System.out.println( xmlerror.getMessage() );
    }

}
