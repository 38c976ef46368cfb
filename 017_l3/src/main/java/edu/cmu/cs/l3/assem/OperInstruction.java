package edu.cmu.cs.l3.assem;

import java.util.List;

/**
 * An instruction other than a move or a label; it may jump to labels.
 */
public class OperInstruction extends Instruction {

    /** an instruction without jumps */
    public OperInstruction(String instr, List dst, List src) {
        this(instr, dst, src, null, true);
    }

    /**
     * A jump to the given labels; fallsThrough tells whether control may also reach the next
     * instruction (a conditional jump) or not (jmp).
     */
    public OperInstruction(String instr, List dst, List src, List labels, boolean fallsThrough) {
        m_instr = instr;
        m_dst = dst;
        m_src = src;
        m_labels = labels;
        m_fallsThrough = fallsThrough;
    }

    public List sourceTemps() {
        return m_src;
    }

    public List destTemps() {
        return m_dst;
    }

    public List labels() {
        return m_labels;
    }

    public boolean jumpFallsThrough() {
        return m_fallsThrough;
    }

    private List m_dst;
    private List m_src;
    private List m_labels;
    private boolean m_fallsThrough;
}
