package edu.cmu.cs.l3.assem;

import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.temp.TempMap;

import java.util.List;

/**
 * One assembly instruction. Its text names the source temps as `s0, `s1, ..., the destination
 * temps as `d0, ... and the jump labels as `j0, ...; format fills them in.
 */
public abstract class Instruction {

    /** the instruction text with its placeholders */
    protected String m_instr;

    /** the temps read; the register allocator may replace elements of this list */
    public abstract List sourceTemps();

    /** the temps written; the register allocator may replace elements of this list */
    public abstract List destTemps();

    /** the labels jumped to */
    public abstract List labels();

    public String getInstruction() {
        return m_instr;
    }

    /**
     * The instruction text with every placeholder replaced: temps through the map, labels by
     * their names.
     */
    public String format(TempMap map) {
        List src = sourceTemps();
        List dst = destTemps();
        List jmp = labels();
        StringBuffer sb = new StringBuffer();
        int len = m_instr.length();
        for (int i = 0; i < len; i++) {
            char c = m_instr.charAt(i);
            if (c == '`' && i + 2 < len) {
                char kind = m_instr.charAt(i + 1);
                int j = i + 2;
                int n = 0;
                while (j < len && Character.isDigit(m_instr.charAt(j))) {
                    n = n * 10 + (m_instr.charAt(j) - '0');
                    j++;
                }
                if (j > i + 2 && (kind == 's' || kind == 'd' || kind == 'j')) {
                    if (kind == 's')
                        sb.append(map.tempMap((Temp) src.get(n)));
                    else if (kind == 'd')
                        sb.append(map.tempMap((Temp) dst.get(n)));
                    else
                        sb.append(((Label) jmp.get(n)).toString());
                    i = j - 1;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
