/*
 * Opens a window showing a text file in an editable, word-wrapping text area, with a Save button
 * that writes the area's text back to the same path. The constructor shows the frame and then
 * reads the file line by line into the area. Read errors are only printed, leaving the area empty
 * or partly filled, while write errors are also shown in a dialog.
 */
package RENVEVAN;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ViewFile extends JFrame {

    String fileName;
    JTextArea ta;

    public ViewFile(final String filen) {
        fileName = filen;
        System.out.println("view: "+fileName);
        JFrame f = this;
        f.setLocation(300, 200);
        f.setSize(600, 400);
        f.setTitle("View " + fileName);
        f.getContentPane().setLayout(new BorderLayout());

        ta = new JTextArea();
        ta.setEditable(true);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        JScrollPane jsp = new JScrollPane();
        jsp.setViewportView(ta);
        f.getContentPane().add(jsp, BorderLayout.CENTER);
        f.setVisible(true);
        JButton save = new JButton("Save");

        f.getContentPane().add(save, BorderLayout.SOUTH);
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveTextArea();
            }
        });

        f.setVisible(true);


        // Reading starts after the frame is visible, so the text fills an already shown window. A
        // missing file only prints a message; the window stays open, and a later Save creates the
        // file at that path.
        try (BufferedReader br = new BufferedReader(new FileReader(filen))) {
            String str;
            // read from a file
            str = br.readLine();
            while (str != null) {
                System.out.println("line: "+str);  	
                // readLine strips line terminators, so every line gets a '\n': CRLF files come
                // back with LF endings, and the text always ends with a newline.
                ta.append(str + '\n');
                str = br.readLine();

            }

        }
        catch (FileNotFoundException e) {
            System.out.println(filen + " not found\n");
        }
        catch (IOException x) {
            System.out.println(x.getMessage());
        }
    }

    public void saveTextArea() {
        System.out.println("save: "+fileName);
        // FileOutputStream truncates an existing file before the write, and getBytes encodes the
        // text in the platform default charset.
        try (FileOutputStream fo = new FileOutputStream(fileName)) {
			// write to a file
            ta.setLineWrap(false);
            String str = ta.getText();
            if (str!=null) fo.write(str.getBytes());
        }
        catch (IOException e) {
            System.out.println("error in writing " + fileName);
            JOptionPane.showMessageDialog(this, "Error writing " + fileName + ": " + e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
        }

    }

}
