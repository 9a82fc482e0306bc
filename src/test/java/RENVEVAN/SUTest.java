/*
 * Runs SU's readers on CTokenizer over literal strings. For each reader it checks the value
 * returned and the token the tokenizer is left on, since the next reader starts from there. It
 * also checks the string and file-name helpers on edge cases such as a missing separator, null
 * text and mixed slashes.
 */
package RENVEVAN;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StreamTokenizer;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

/** The token rules of the scenario text format, on CTokenizer as the element panels use it. */
class SUTest {

    static CTokenizer tok(String s) {
        return new CTokenizer(new StringReader(s));
    }

    @Test
    void readUntilColonAdvancesPastLineEndsToTheNextKey() throws Exception {
        CTokenizer st = tok("Department:\n\n\tName: Sales :end\n");
        // Moves onto "Department:" first, so that readUntilColon starts from a key.
        st.nextToken();
        SU.readUntilColon(st); // always moves off the current key
        assertEquals("Name:", st.sval);
        SU.readUntilColon(st);
        assertEquals(":end", st.sval);
        SU.readUntilColon(st);
        // With no key left, the reader stops at the end of input.
        assertEquals(StreamTokenizer.TT_EOF, st.ttype);
    }

    @Test
    void valuesRunToEndAndStayOnIt() throws Exception {
        CTokenizer st = tok("Text: two  words\nnext \"quoted x\" line :end\nEmpty: :end\nCrypto: TRUE :end\n");
        SU.readUntilColon(st);
        // Runs of spaces collapse to one, the line end inside the value is kept, and the quote
        // marks are dropped.
        assertEquals("two words\nnext quoted x line", SU.readToEndOneStr(st));
        assertEquals(":end", st.sval);
        SU.readUntilColon(st);
        assertEquals("", SU.readToEndOneStr(st));
        SU.readUntilColon(st);
        assertTrue(SU.readToEndOneBoolean(st));

        // Two entries on one line. The NoEOL reader leaves the tokenizer so that the very next
        // token is the second key.
        st = tok("\t\tAccessList: *.Staff :end   AccessMode: YNNX :end\n");
        SU.readUntilColon(st);
        assertEquals("*.Staff", SU.readToEndOneStrNoEOL(st));
        st.nextToken();
        assertEquals("AccessMode:", st.sval);
    }

    @Test
    void lineAndListReaders() throws Exception {
        CTokenizer st = tok("Entry: \n\ta\n\tb\n:end\n");
        SU.readUntilColon(st);
        SU.readToEOL(st);
        SU.readToEOL(st); // already at the line end: stays
        assertEquals(StreamTokenizer.TT_EOL, st.ttype);
        // Each call returns the next line's item. At :end it returns "" and stays on that token.
        assertEquals("a", SU.readToEndOneNumber(st));
        assertEquals("b", SU.readToEndOneNumber(st));
        assertEquals("", SU.readToEndOneNumber(st));
        assertEquals(":end", st.sval);
    }

    @Test
    void fullBlockSkipsNestedBlocks() throws Exception {
        // The Description value contains a colon, and AuthServerList is a nested block with its
        // own :end and a trailing comment.
        CTokenizer st = tok("Component:\n\tName: PC1 :end\n\tDescription: Note: old :end\n\tAuthServerList:\n"
                + "\t\tName: DC1 :end\n\t:end //AuthServerList\n\tCM: Weak :end\n:end\nComponent:\n\tName: PC2 :end\n");
        SU.readUntilColon(st);
        SU.readUntilColon(st);
        assertEquals("PC1", SU.readToEndOneStr(st));
        // Skips the rest of PC1, including the nested block, so that the next key found is the
        // second Component:.
        SU.readToEndFullBlock(st);
        SU.readUntilColon(st);
        assertEquals("Component:", st.sval);
    }

    @Test
    void stringAndFileNameHelpers() {
        assertEquals("Scenario B", SU.getBefore("Scenario B:2", ":"));
        assertEquals("2", SU.getAfter("Scenario B:2", ":"));
        // A missing separator gives null, and so does null text.
        assertNull(SU.getBefore("Scenario B", ":"));
        assertNull(SU.getAfter(null, ":"));
        // The directory is cut after the last separator, whichever slash it is; the file name is
        // what follows it.
        assertEquals("C:\\proj\\SDF/", SU.stripFIDFromDir("C:\\proj\\SDF/a.sdf"));
        assertEquals("a.b.sdf", SU.stripDirFromFID("x/y\\a.b.sdf"));
        // The name is the part of the file name before the last dot, and the extension is the part
        // after it.
        assertEquals("Sales", SU.getFIDName("Sets/Sales.txt"));
        assertEquals("txt", SU.getFIDExt("Sets/Sales.txt"));
        assertEquals("", SU.textBlank("\tSlave: ", " "));
        // A combo box with no items gives false.
        assertFalse(SU.comboValue(new javax.swing.JComboBox()));
    }
}
