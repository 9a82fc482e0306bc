/*
 * Reads up to 5,000,000 characters of the file named by args[0] in one read call and exits with
 * status 1 if the text contains "evaluation"; otherwise it prints "not a demo". An empty file
 * prints "none read" and a read error is printed; both paths end normally with status 0.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class check
{

    public static void main(String args[])
    {
        int bufferSize = 5000000;
        char[] abuf = new char[bufferSize];
        try
        {
            File br = new File(args[0]);
            int numRead = new FileReader(br).read(abuf, 0, bufferSize);

            if (numRead > 0)
            {
                int firstdem = (new String(abuf)).indexOf("evaluation");
                if (firstdem >= 0)
                {
                    System.exit(1);
                }
                else
                {
                    System.out.println("not a demo");
                }
            }
            else
            {
                System.out.println("none read");
            }
        }
        catch (IOException e)
        {
            System.out.println(e);
        }

    }
}
