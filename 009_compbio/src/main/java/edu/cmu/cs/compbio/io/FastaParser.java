/*
 * Reads a FASTA file into a Vector of Sequence objects, one per record, with residues upper-cased
 * and the header text after '>' kept as the title. Lines are read one at a time. A header line
 * stores the residues collected so far and starts a new record, and any other line is appended to
 * the current record. main prints each sequence and its length, first for a given or default file
 * and then for a fixed relative test path.
 */
package edu.cmu.cs.compbio.io;

import edu.cmu.cs.compbio.lib.Sequence;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class FastaParser {

    public Vector<Sequence> parse(String dataName) {
        Vector<Sequence> sequences = new Vector<Sequence>();
        BufferedReader in = null;
        try {
            InputStream fstream = new FileInputStream(dataName);
            in = new BufferedReader(new InputStreamReader(fstream));
            String inputLine = "";
            String tempSeq = "";
            String title = "";
            Sequence seq = null;
    
            while ((inputLine = in.readLine()) != null) {
                if (inputLine.startsWith(">")) {
                    // The empty check keeps the first header from adding a record with no
                    // residues, and it also drops any earlier header that had no sequence lines.
                    if (!tempSeq.equals("")) {
                        seq = new Sequence(tempSeq.toUpperCase());// all in upper case
                        seq.title = title;
                        sequences.add(seq);
                    }
                    title = inputLine.substring(1);
                    tempSeq = "";
                } else {
                    // Sequence lines are joined without separators, so residues wrapped over
                    // several lines form one string.
                    tempSeq += inputLine;
                }
            }
            // The last record has no header after it, so it is stored after the loop; an empty
            // file still yields one record with an empty sequence and title.
            seq = new Sequence(tempSeq.toUpperCase());// all in upper case
            seq.title = title;
            sequences.add(seq);
            in.close();
        } catch (Exception e) {
            // Read errors are only printed, and the records completed before the error are still
            // returned.
            System.err.println(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    System.err.println(e);
                }
            }
        }
        return sequences;
    }

    public static void main(String[] args) {
        String dataName = "";

        if (args.length > 0) {
            dataName = args[0];
        } else {
            dataName = "/home/user/Work/Research/Data/Test/test_Pos.fasta";
        }
        FastaParser parser = new FastaParser();

        Vector<Sequence> sequences = parser.parse(dataName);
        for (int i = 0; i < sequences.size(); ++i) {
            System.out.println(sequences.get(i).sequence);
            System.out.println(sequences.get(i).length);
        }

        // FileInputStream resolves this relative path against the process working directory.
        String dataDir = "../../../../Data";
        dataName = "test";
        Vector<Sequence> sequenceSet = parser.parse(dataDir + File.separator + dataName + "_Pos.fasta");

        for (int i = 0; i < sequenceSet.size(); ++i) {
            System.out.println(sequenceSet.get(i).sequence);
            System.out.println(sequenceSet.get(i).length);
        }
    }
}
