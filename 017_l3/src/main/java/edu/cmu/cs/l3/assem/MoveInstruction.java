package edu.cmu.cs.l3.assem;

import edu.cmu.cs.l3.temp.Temp;

import java.util.ArrayList;
import java.util.List;

/**
 * A move from one temp to another. A memory-related move also loads or stores through memory (or
 * loads an address), so it may not be coalesced away.
 */
public class MoveInstruction extends Instruction {

    public MoveInstruction(String instr, Temp dst, Temp src) {
        this(instr, dst, src, false);
    }

    /** a null dst or src gives an empty destination or source list */
    public MoveInstruction(String instr, Temp dst, Temp src, boolean memRelated) {
        m_instr = instr;
        if (dst != null)
            m_dst.add(dst);
        if (src != null)
            m_src.add(src);
        m_memRelated = memRelated;
    }

    /** adds a further source temp, for example the base address of a store */
    public void addSource(Temp src) {
        m_src.add(src);
    }

    public boolean isMemRelated() {
        return m_memRelated;
    }

    public List sourceTemps() {
        return m_src;
    }

    public List destTemps() {
        return m_dst;
    }

    public List labels() {
        return null;
    }

    private List m_dst = new ArrayList();
    private List m_src = new ArrayList();
    private boolean m_memRelated;
}
