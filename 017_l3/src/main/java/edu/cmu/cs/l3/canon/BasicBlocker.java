package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementList;

import java.util.Vector;

//
// Basic block construction
//

public class BasicBlocker {
    // start with set of statements, produce set of blocks
    // ending with a jump to the done label.
    //
    // All blocks are of the form
    //  [ label, stm1, stm2, ..., stmN, last ],  where N >= 0 and
    //
    //  stm1..stmN are not jump statements, and
    //  last is a jump statement (IRJUMP or IRCJUMP)

    // assumes doneLabel is program exit

    public IRLabel getDoneLabel() {
        // Fixed per instance. Every block that runs off the end of the statements jumps here.
        return m_done;
    }

    /**
     * The stored vector, not a copy. Repeated formBlocks calls append to it.
     */
    public Vector getBlocks() {
        return m_blocks;
    }

    /**
     * started is true while a block is open and still lacks its closing jump. The first block gets
     * a fresh label, so statements before any label still belong to a block. An empty body yields
     * one block holding only a jump to the done label.
     */
    public void formBlocks(IRStatementList body) {
        // assumes done is the exit label of the program
        boolean started = true;
        Block b = null;
        IRLabel startLabel = new IRLabel(new Label());
        b = new Block(startLabel);

        for (int i = 0; i < body.getSize(); i++) {
            IRStatement stm = body.getStatement(i);
            if (stm.getClassName().equals("IRLabel")) {
                // A label always begins a new block. If the previous block is still open, falling
                // into the label becomes an explicit jump, so every stored block ends in a jump.
                IRLabel l = (IRLabel)stm;
                // start new block
                if (started) {
                    // close the current block with a jump to the label
                    b.getBody().append_imp(new IRJump(l));
                    m_blocks.addElement(b);
                    started = false;

                }
                b = new Block(l);
                started = true;

            } else if (stm.getClassName().equals("IRJump")
                    || stm.getClassName().equals("IRCJump")) {
                // A jump closes the block; whatever follows needs a new block.
                b.getBody().append_imp(stm);
                m_blocks.addElement(b);
                started = false;
            } else {
                if (started) {
                    b.getBody().append_imp(stm);
                } else {
                    // create a new block with a fresh label
                    b = new Block(new IRLabel(new Label()));
                    b.getBody().append_imp(stm);
                    started = true;
                }
            }
        }

        // properly exit
        if (started) {
            // The last open block would fall off the end, so it jumps to the done label.
            b.getBody().append_imp(new IRJump(m_done));
            m_blocks.addElement(b);
        }
    }

    public String toString() {
        String s = "";

        for (int i = 0; i < m_blocks.size(); i++) {
            s = s + ((Block)m_blocks.elementAt(i)).toString() + "\n";
        }

        return s;
    }

    private IRLabel m_done = new IRLabel(new Label());

    private Vector m_blocks = new Vector();

}
