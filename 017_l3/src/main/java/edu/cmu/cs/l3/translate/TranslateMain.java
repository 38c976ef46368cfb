/*
 * Translates one source file into fragments using an Intel frame and prints each code fragment's
 * name and IR tree to standard output, then calls Globals.shutdown with 0 once every fragment is
 * printed.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.tree.IRPrint;
import edu.cmu.cs.l3.x86.FrameIntel;

import java.util.List;

/**
 * For debugging and testing.
 */
public class TranslateMain
{

    public static void go( String fileName, boolean typetest)
    {
        Translator theTranslator = new Translator(new FrameIntel());

        List frags = theTranslator.translate(fileName, typetest);

        IRPrint printTranslatedCode = new IRPrint(System.out);
        int i;
		
        for (i = 0; i < frags.size(); i++)
        {
            Fragment f = (Fragment) frags.get(i);
            // Fragments other than code ones print nothing but the blank line that follows every
            // fragment.
            if (f instanceof FragmentCode)
            {
                FragmentCode fc = (FragmentCode) f;
                System.out.println("FRAGCODE:" + fc.getName());
                fc.getCode().visit( printTranslatedCode);

            }
            System.out.println();
        }
        System.out.println();
        Globals.shutdown(0);
    }
}
