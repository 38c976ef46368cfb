package edu.cmu.cs.l3.errormsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Maps character positions of the (preprocessed) input to file names and line numbers, and reports
 * errors as "file:line.col: message". The scanner calls newline at the start of every line and
 * newfile for every preprocessor line marker.
 */
public class ErrorMsg {

    /** one entry per input line: where it starts, its file and its line number */
    private Vector m_starts = new Vector();
    private Vector m_files = new Vector();
    private Vector m_lines = new Vector();
    private String m_filename;

    public ErrorMsg(String filename) {
        m_filename = filename;
    }

    /** the current line belongs to file name and is its line number line */
    public void newfile(String name, int line) {
        if (m_starts.isEmpty()) {
            m_starts.add(new Integer(0));
            m_files.add(name);
            m_lines.add(new Integer(line));
        } else {
            m_files.set(m_files.size() - 1, name);
            m_lines.set(m_lines.size() - 1, new Integer(line));
        }
    }

    /** a new line starts at character position pos */
    public void newline(int pos) {
        String file = m_files.isEmpty() ? m_filename : (String) m_files.lastElement();
        int line = m_lines.isEmpty() ? 1 : ((Integer) m_lines.lastElement()).intValue();
        m_starts.add(new Integer(pos));
        m_files.add(file);
        m_lines.add(new Integer(line + 1));
    }

    private int lineIndex(int pos) {
        int i = m_starts.size() - 1;
        while (i > 0 && ((Integer) m_starts.get(i)).intValue() > pos)
            i--;
        return i;
    }

    public String getFile(int pos) {
        if (m_starts.isEmpty())
            return m_filename;
        return (String) m_files.get(lineIndex(pos));
    }

    public int getLine(int pos) {
        if (m_starts.isEmpty())
            return 1;
        return ((Integer) m_lines.get(lineIndex(pos))).intValue();
    }

    /** the files that lines of the input belong to, in order of first appearance */
    public List getAllFiles() {
        List files = new ArrayList();
        for (int i = 0; i < m_files.size(); i++) {
            if (!files.contains(m_files.get(i)))
                files.add(m_files.get(i));
        }
        return files;
    }

    public void error(int pos, String msg) {
        int col = pos + 1;
        if (!m_starts.isEmpty())
            col = pos - ((Integer) m_starts.get(lineIndex(pos))).intValue() + 1;
        System.out.println(getFile(pos) + ":" + getLine(pos) + "." + col + ": " + msg);
    }
}
