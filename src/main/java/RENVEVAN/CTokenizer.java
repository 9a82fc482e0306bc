/*
 * Tokenizer for scenario files. resetSyntax drops the default number parsing; codes 0 to 32 become
 * whitespace, 33 to 125 word characters, and line ends come back as tokens.
 */
package RENVEVAN;

import java.io.Reader;
import java.io.StreamTokenizer;

/**
 *If there is a need to add more Java Token Definitions ensure that the debug statements are added and that the tokenizer is debugged.  
 *
 * Failure to have debugging statements later costs more time to initially add them in.
 *
 */

public class CTokenizer extends StreamTokenizer
{
    public CTokenizer(Reader r) 
    {
        super(r);
        resetSyntax();
        whitespaceChars(0, 32);
        commentChar('/');
        slashSlashComments(true);
        eolIsSignificant(true);
        wordChars(33,125); // add back these characters {};,/$"& etc.
        
        // Set after wordChars so that the double quote delimits strings instead of joining words.
        quoteChar('"');
    }
}
