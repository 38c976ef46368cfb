/*
 * Code fragment that pairs a frame and a name with an IR statement tree. The tree can be replaced
 * outright or extended at its end.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;

/**
 * Fragment with procedure code
 * Contains an IRCode as well as the frame for this code
 * 
 */
public class FragmentCode extends Fragment {
    private IRStatement m_code;
    private String m_name;
    
    public FragmentCode(Frame frame, String name) {
        super(frame);
        // Starts from a lone fresh label, so augmentCode always has a statement to sequence onto.
        m_code = new IRLabel(new Label());
        m_name = name;
    }
    
    public FragmentCode(Frame frame, String name, IRStatement code) {
        super(frame);
        m_code = code;
        m_name = name;
    }
    
	public IRStatement getCode() {
	    return m_code;
	}
	
	public void augmentCode(IRStatement next) {
		// The new statement runs after the existing code, so repeated calls nest to the left:
		// starting from a, adding b then c gives IRSeq(IRSeq(a, b), c).
		m_code = new IRSeq(m_code, next);
	}
	
	public void setCode(IRStatement code) {
	    m_code = code;
	}
	
	public String getName() {
	    return m_name;
	}
}
