package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.tree.IRTemp;

/**
 * Fragment in case of global variable
 * A global variable has an associated temp, and may or may not be a pointer
 * 
 */
public class FragmentGlobal extends Fragment {
    private IRTemp m_temp;
    private boolean m_ptr;
    
    /**
     * The temp holds the global's value. isPointer says whether that value is a pointer. Both are
     * fixed here.
     */
    public FragmentGlobal(Frame frame, IRTemp temp, boolean isPointer) {
        super(frame);
        m_temp = temp;
        m_ptr = isPointer;
    }
    
	public IRTemp getTemp() {
	    return m_temp;
	}
	
	public boolean isPointer() {
	    return m_ptr;
	}
}
