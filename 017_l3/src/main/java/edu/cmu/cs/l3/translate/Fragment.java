/*
 * Holds the frame that a translated unit belongs to, plus an assembly code list that stays null
 * until setAssemCode is called.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;

import java.util.List;

public class Fragment {
    private Frame m_frame;
    private List m_acode;
    
    public Fragment(Frame frame) {
        m_frame = frame;
    }
    
    public Frame getFrame() {
        return m_frame;
    }
    
	public void setAssemCode(List acode) {
	    m_acode = acode;
	}
	
    public List getAssemCode() {
        return m_acode;
    }
}
