package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Label;

/**
 * Fragment in case of global string
 * A global string has its text, as well as an associated label
 * 
 */
public class FragmentString extends Fragment {
    private String m_str;
    private Label m_label;
    
    /**
     * The label is how code refers to the string text. Neither can change after construction.
     */
    public FragmentString(Frame frame, String str, Label label) {
        super(frame);
        m_str = str;
        m_label = label;
    }
    
	public String getString() {
	    return m_str;
	}
	
	public Label getLabel() {
	    return m_label;
	}
}
