/*
 * Turns the translator's IR fragments into lists of AT&T-syntax x86 assembly instructions by
 * walking each IR tree with a maximal-munch visitor. codegen sorts fragments into strings
 * (.rodata), globals (.data) and code (.text). Each code fragment's tree is visited through
 * visitResponse, whose visit* methods call the munch* methods; these append instructions to the
 * shared m_instrs list, and the frame's entry and exit code are wrapped around the result.
 * Expression munchers return the Temp holding the value, passing it back through m_lastTemp and
 * caching it per IR node in m_expmap. The m_regspill flag picks one of two strategies: routing
 * values through fixed EAX/ECX/EDX registers, or working on temps directly with extra pattern
 * matches.
 */
package edu.cmu.cs.l3.x86;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.LabelInstruction;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.assem.OperInstruction;
import edu.cmu.cs.l3.codegen.CodeGenerator;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Visitor;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.translate.Fragment;
import edu.cmu.cs.l3.translate.FragmentCode;
import edu.cmu.cs.l3.translate.FragmentGlobal;
import edu.cmu.cs.l3.translate.FragmentString;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRComment;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRStatementList;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

/**
 * Works as both the code generator and the IR visitor. Tree nodes call back into visitResponse, so
 * the munch methods and the per-fragment fields below form one stateful pass that must run one
 * fragment at a time.
 */
public class X86CodeGenerator implements CodeGenerator, Visitor{
    /**
     * The three fragment kinds, numbered in output order; codegen's loop runs from STRFRAGS to
     * CODEFRAGS, so these values also fix the section order strings, globals, code.
     */
    private final static int STRFRAGS = 0;
    private final static int GLBFRAGS = 1;
    private final static int CODEFRAGS = 2;
    
    /**
     * When false, each operation copies its operands into fixed EAX/ECX/EDX registers, computes
     * there, and copies the result out. When true, instructions use temps directly, and the
     * tryThinStore, tryAssignZero, tryParamMove, tryArrayAccess and tryShiftMul patterns and the
     * constant shortcuts are enabled.
     */
    private boolean m_regspill;
    
    public X86CodeGenerator(boolean p_regspill) {
        m_regspill = p_regspill;
    }
    
    /**
     * Converts a list of fragments into a list of assembly fragments.
     */ 
    public List codegen(List frags) {
        Fragment frag = null;
        List tempInstrs = null;
        // ret gathers the data-section directives of string and global fragments; allFrags gathers
        // every finished code fragment and is the value returned.
        List ret = new ArrayList();
        List allFrags = new ArrayList();
        // Header and section directives are OperInstructions with no operands, so they pass
        // through later stages as plain text.
        ret.add(new OperInstruction("/* Compiled by L3-java (Pat Example) */\n\n", null, null));
		
        /*
         * Generate all strings, global pointers, then code.
         */
        for (int ifrags = STRFRAGS; ifrags <= CODEFRAGS; ifrags++) {
			
            // Each pass filters the full input list for one kind, keeping input order, so the
            // directive for a section is emitted even when no fragment of that kind exists.
            tempInstrs = getTypedFragments(frags, ifrags);
            
            if(ifrags == STRFRAGS)
                ret.add(new OperInstruction(".section .rodata\n", null, null));
            else if (ifrags == GLBFRAGS)
                ret.add(new OperInstruction(".data\n", null, null));
            else if (ifrags == CODEFRAGS)
                ret.add(new OperInstruction(".text\n" +
                                         "\t.align 4\n", null, null));
            
            for (int i = 0; i < tempInstrs.size(); i++) {
                frag = (Fragment)tempInstrs.get(i);
                // The frame is set for every fragment, because the munchers allocate temps and
                // fixed registers from m_curframe; after the loop it still holds the last
                // fragment's frame, which the synthetic global fragment reuses.
                m_curframe = frag.getFrame();
                // Clearing per fragment means each code fragment's body holds only the
                // instructions emitted while visiting its own tree.
                m_instrs.clear();
                
                if(frag instanceof FragmentCode) {
                    ((FragmentCode)frag).getCode().visit(this);
                    // Entry and exit are generated after the body is visited, so the frame already
                    // knows every temp the body allocated.
                    List front = m_curframe.generateEntry(((FragmentCode)frag).getName());	
                    List back = m_curframe.generateExit();
                    
                    // addAll copies the elements, so clearing m_instrs for the next fragment
                    // leaves this body intact; the order is entry, body, exit.
                    front.addAll(m_instrs);
                    front.addAll(back);
                    frag.setAssemCode(front);
                    allFrags.add(frag);
                }
                else if(frag instanceof FragmentString) {
                    FragmentString strfrag = (FragmentString)frag;
					
                    // String labels are printed without the "." prefix that munchLabel adds to
                    // code labels, and the string text is inserted between quotes as is, with an
                    // explicit \0 added to terminate it.
                    ret.add(new LabelInstruction(strfrag.getLabel().toString() + ":\n",
                            strfrag.getLabel()));
                    ret.add(new OperInstruction("\t.ascii \"" +
                                             strfrag.getString() + "\\0\"\n", null, null));
                }
                else if(frag instanceof FragmentGlobal) {
                    FragmentGlobal glfrag = (FragmentGlobal)frag;
					
                    // A non-pointer global takes one zeroed long word under its temp's name; a
                    // pointer global takes three zeroed long words under its global name.
                    if(!glfrag.isPointer()) {
                        ret.add(new LabelInstruction(glfrag.getTemp().getTemp().toString() + ":\n", null));
                        ret.add(new OperInstruction("\t.long\t0\n", null, null));
                    } else {
                        ret.add(new LabelInstruction(glfrag.getTemp().getTemp().getGlobalName() + ":\n", null));
                        ret.add(new OperInstruction("\t.long\t0\n", null, null));
                        ret.add(new OperInstruction("\t.long\t0\n", null, null));
                        ret.add(new OperInstruction("\t.long\t0\n", null, null));
                    }
                }
            }
        }        
        // All data directives are packaged as a code fragment named ____Global and placed first.
        // Callers therefore get the .rodata and .data sections ahead of the .text fragments, even
        // though this fragment was built last.
        frag = new FragmentCode(m_curframe, "____Global");
        frag.setAssemCode(ret);
        allFrags.add(0, frag);
                
        return allFrags;
    }
    
    /*
     * Collects the fragments of the given kind, keeping their order.
     */
    private List getTypedFragments(List in, int type) {
        List ret = new ArrayList();
        
        // Linear filter, one instance-of test per fragment. An unknown type value matches no case
        // and yields an empty list.
        for (int i = 0; i < in.size(); i++) {
            Fragment frag = (Fragment)in.get(i);
            switch (type)
            {
                case CODEFRAGS:
                    if(frag instanceof FragmentCode) ret.add(frag);
                    break;
                case STRFRAGS:
                    if(frag instanceof FragmentString) ret.add(frag);
                    break;
                case GLBFRAGS:
                    if(frag instanceof FragmentGlobal) ret.add(frag);
                    break;
            }
        }
        return ret;
    }
    
    public void visitResponse(String name, Object node) {
        /*
         * Dispatches on the node's class name.
         */
        name = name.intern();
        
        // The name was interned just above, so these == checks compare against the interned string
        // literals and match by reference. Expression visitors leave their result in m_lastTemp,
        // while statement visitors only emit instructions.
        if(name == "IRMove")
            visitMove(node);
        else if(name == "IRComment")
            visitComment(node);
        else if(name == "IRSeq")
            visitSeq(node);
        else if(name == "IRJump")
            visitJump(node);
        else if(name == "IRCJump")
            visitCJump(node);
        else if(name == "IRLabel")
            visitLabel(node);
        else if(name == "IRStatementExpression")
            visitStmExp(node);
        else if(name == "IRConst")
            visitConst(node);
        else if(name == "IRTemp")
            visitTemp(node);
        else if(name == "IRBinop")
            visitBinop(node);
        else if(name == "IRESeq")
            visitESeq(node);
        else if(name == "IRStatementList")
            visitStmList(node);
        else if(name == "IRMem")
            visitMem(node);
        else if(name == "IRCall")
            visitCall(node);
        else if(name == "IRName")
            visitName(node);
        else {
            // An unmatched node is reported on stdout and produces no instructions. Any munchExp
            // reached through it then returns whatever m_lastTemp already held.
            System.out.println("INTERNAL COMPILER ERROR: Skipping: " + name);
        }
    }
    
    /** StatementExpression visitation. */
    private void visitStmExp(Object x) {
        IRStatementExpression obj = (IRStatementExpression)x;
        // An expression used as a statement is evaluated only for its effects, such as a call, and
        // its result temp is discarded.
        munchExp(obj.getExpression());
    }
    
    private void visitCall(Object x) {
        // Each expression visitor stores its munched temp in m_lastTemp, which
        // munchExp(IRExpression) reads back right after exp.visit returns.
        m_lastTemp = munchExp((IRCall)x);
    }

    private void visitMem(Object x) {
        m_lastTemp = munchExp((IRMem)x);
    }
        
    private void visitName(Object x) {
        m_lastTemp = munchExp((IRName)x);
    }

    private void visitStmList(Object x) {
        IRStatementList list = (IRStatementList)x;
        // Statements are visited in list order, so their instructions are emitted in that order.
        for (int i = 0; i < list.getSize(); i++)
            list.getStatement(i).visit(this);
    }

    private void visitMove(Object x) {
        IRMove move = (IRMove)x;
        // All move selection, including the peephole patterns, lives in munchMove.
        munchMove(move.getDestination(), move.getSource());
    }

    private void visitSeq(Object x) {
        IRSeq seq = (IRSeq)x;
        munchSeq(seq.getLeft(), seq.getRight());
    }

    private void visitJump(Object x) {
        IRJump jump = (IRJump)x;
        munchJump(jump.getTarget());
    }

    private void visitCJump(Object x) {
        IRCJump cjump = (IRCJump)x;
        munchCJump(cjump.getRelationOperator(), cjump.getLeft(),
                   cjump.getRight(), cjump.getTrueLabel(),
                   cjump.getFalseLabel());
    }

    private void visitLabel(Object x) {
        IRLabel label = (IRLabel)x;
        munchLabel(label);
    }

    private void visitComment(Object x) {
        IRComment comment = (IRComment)x;
        munchComment(comment);
    }

    /** Comment munchage */
    private void munchComment(IRComment com) {
        emit(new OperInstruction("\t\t\t\t\t/* " + com.toString() + " */\n", null, null));
    }

    /** Label munchage. */
    private void munchLabel(IRLabel label) {
        // Labels get a "." prefix, matching the ".`j0" form used by munchJump and munchCJump, so
        // definitions and jump targets spell the same name.
        emit(new LabelInstruction("." + label.getLabel().toString() + ":\n", label.getLabel()));
    }

    private Temp munchExp(IRName name) {
        // Loads the label's address as an immediate into a fresh temp. Name nodes are kept out of
        // m_expmap, so each use emits its own movl.
        Temp mhTemp = m_curframe.allocLocalTemp();
        emit(new MoveInstruction("\tmovl\t$" + name.getLabel() + ", `d0\n", mhTemp, null, true));
        return mhTemp;
    }
    
    /**
     * Generates code for ne, lt, le, gt, ge and eq. JUMP to the false label
     * on the IF condition.
     */
    private void munchCJump(int rop, IRExpression l, IRExpression r, IRLabel trueL, IRLabel falseL) {
        // Both operands are munched through the caching munchExp, left before right, so their code
        // is emitted before the compare.
        Temp t0 = munchExp(l), t1 = munchExp(r);
        // Fixed-register form: right goes to EDX and left to ECX. In AT&T syntax, cmpl EDX, ECX
        // sets the flags from ECX minus EDX, that is left minus right.
        if(!m_regspill) {
            emit(new MoveInstruction("\tmovl\t`s0, `d0\n",
                                     m_curframe.getGeneralTemp(FrameIntel.EDX), t1));
            emit(new MoveInstruction("\tmovl\t`s0, `d0\n",
                                     m_curframe.getGeneralTemp(FrameIntel.ECX), t0));
            emit(new OperInstruction("\tcmpl\t`s0, `s1\n",
                                     null, list(m_curframe.getGeneralTemp(FrameIntel.EDX),
                                                m_curframe.getGeneralTemp(FrameIntel.ECX))));
        } 
        else {
            // A temp carrying a value came from a constant. For EQ or NE against a zero left
            // operand with a non-constant right, testl t1,t1 sets the zero flag exactly when right
            // equals 0, which is when the two are equal.
            if(t0.hasValue()) {
            /* Try to be smart. */
                if(t0.getValue() == 0 && (rop == IRCJump.EQ || rop == IRCJump.NE) && !t1.hasValue()) {
                    emit(new OperInstruction("\ttestl\t`s0, `s1\t\t/* Zero test */\n", null, list(t1,t1)));                    
                } else {
                    // The constant left operand is first copied into a fresh temp, which then
                    // becomes the compared-against operand, so the flags still reflect left minus
                    // right.
                    Temp dtmp = m_curframe.allocLocalTemp();                    
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* cmpl constant safety*/\n",
                                             dtmp, t0));	
                    emit(new OperInstruction("\tcmpl\t`s0, `s1\t\t/* Const involved*/\n", null, list(t1, dtmp)));
                }
            } else if(t1.hasValue() && t1.getValue() == 0 && (rop == IRCJump.EQ || rop == IRCJump.NE)) {
                // Mirror case with zero on the right: testl t0,t0 sets the zero flag when left is
                // 0, which for EQ or NE is the same as comparing with 0.
                emit(new OperInstruction("\ttestl\t`s0, `s1\t\t/* Zero test */\n", null, list(t0,t0)));
            } else {                
                // The sources are ordered (t1, t0), giving cmpl right, left, so the flags again
                // come from left minus right.
                emit(new OperInstruction("\tcmpl\t`s0, `s1\t\t/* Temp/Temp cmpl*/\n", null, list(t1, t0)));
            }
        }
        // Each branch jumps to the false label on the negated condition, and trueL is never used,
        // so a true condition falls through to the next instruction. Example: GE on a=2, b=5 emits
        // jl; since 2 minus 5 is negative, control goes to the false label.
        if(rop == IRCJump.EQ)
            emit(new OperInstruction("\tjne\t.`j0\n", null, null,
                                  list(falseL.getLabel()), true));
        else if(rop == IRCJump.GE) //JUMPs for less-than.
            emit(new OperInstruction("\tjl\t.`j0\n", null, null, 
                                  list(falseL.getLabel()), true));
        else if(rop == IRCJump.GT)
            emit(new OperInstruction("\tjle\t.`j0\n", null, null, 
                                  list(falseL.getLabel()), true));
        else if(rop == IRCJump.LE)
            emit(new OperInstruction("\tjg\t.`j0\n", null, null, 
                                  list(falseL.getLabel()), true));
        else if(rop == IRCJump.LT)
            emit(new OperInstruction("\tjge\t.`j0\n", null, null, 
                                  list(falseL.getLabel()), true));
        else if(rop == IRCJump.NE)
            emit(new OperInstruction("\tje\t.`j0\n", null, null, 
                                  list(falseL.getLabel()), true));
    }
    
    private void munchJump(IRLabel target) {
        // Unconditional jump to the target label, with the same "." prefix as munchLabel.
        emit(new OperInstruction("\tjmp\t.`j0\n", null, null, 
                                 list(target.getLabel()), false));
    }
    
    private boolean tryThinStore(IRExpression dest, IRExpression source) {
        // Matches a store to MEM(BINOP(op 0, base, CONST)). Operator 0 is the add case in
        // munchExp(IRBinop), so the constant becomes an addressing offset. Example: MEM(t + 8) :=
        // e becomes movl e, 8(t).
        if(dest instanceof IRMem &&
           ((IRMem)dest).getExpression() instanceof IRBinop &&
           ((IRBinop)((IRMem)dest).getExpression()).getRight() instanceof IRConst &&
           ((IRBinop)((IRMem)dest).getExpression()).getBinaryOperator() == 0) {
            
            // The source is munched before the base address, so its instructions come first. The
            // offset is printed straight into the text rather than passed as an operand.
            Temp stmp = munchExp(source);
            long offs = ((IRConst)((IRBinop)((IRMem)dest).
                                   getExpression()).getRight()).getValue();     
            Temp dtmp = munchExp(((IRBinop)((IRMem)dest).getExpression()).getLeft());
            
            MoveInstruction mi = new MoveInstruction("\tmovl\t`s0, " + offs
                                                     + "(`s1)\t\t/* Thin access*/\n", 
                                                     null, stmp, true);
            // The sources become (stmp, dtmp), so `s0 in the template is the value stored and `s1
            // is the base register.
            mi.addSource(dtmp);
            emit(mi);
            return true;
        }
        return false;
    }
    
    private Temp tryArrayAccess(IRBinop exp) {
        IRExpression lookleft = exp.getLeft();
        IRExpression lookright = exp.getRight();
        
        // Matches BINOP(add, base, BINOP(op 2, index, CONST scale)), where op 2 is multiply, and
        // turns it into one leal. Example: base + i*4 becomes movl base, d followed by leal (d, i,
        // 4), d.
        if(exp.getBinaryOperator() == 0 && 
           lookright instanceof IRBinop) {
            IRBinop bob = (IRBinop)lookright;
            // The inner right operand must be a constant before anything else is checked;
            // otherwise null sends the caller to the general binop path.
            lookright = bob.getRight();
            if(!(lookright instanceof IRConst)) return null;
            int scale = (int)((IRConst)lookright).getValue();
            // Only 1, 2, 4 and 8 are valid scale factors in an x86 scaled-index address, so any
            // other constant falls back.
            if(scale != 1 && scale != 2 && scale != 4 && scale != 8) return null;
            
            // The index must not be a constant, so constant-times-constant products are left to
            // the general path.
            if(bob.getBinaryOperator() == 2 && bob.getRight() instanceof IRConst &&
               !(bob.getLeft() instanceof IRConst)) {
                // The base is copied into dtmp first, because leal writes its destination and the
                // base temp may still be needed elsewhere.
                Temp dtmp = m_curframe.allocLocalTemp();
                
                Temp s0 = munchExp(lookleft);
                Temp s1 = munchExp(bob.getLeft());
                
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", dtmp, s0));
                // dtmp is listed as both destination and source, because leal reads it as the base
                // before overwriting it.
                emit(new OperInstruction("\tleal\t(`s0, `s1, " + scale + ")," +
                                         " `d0\t/* Array Access */\n", list(dtmp), list(dtmp, s1)));
                    return dtmp;
            }
        }            
        return null;
    }

    private boolean tryShiftMul(Temp dtmp, Temp l, Temp r) {
        // A constant operand equal to 2^i, with i from 1 to 31, becomes a left shift by i.
        // Example: x*8 matches i=3 and emits movl x, d then sall 3, d. When the left operand is a
        // constant, only it is checked; the right is tried only when the left carries no value.
        if(l.hasValue()) {
            int num = l.getValue();
            // Starting at i=1 leaves multiplication by 1 to the dedicated Mult by 1 cases in
            // munchExp(IRBinop).
            for(int i = 1; i< 32; i++)
                if(Math.pow(2,i) == num) {
                    // The shift count is held in a fresh temp carrying the value i, the same way
                    // constants are represented elsewhere.
                    Temp wtmp = m_curframe.allocLocalTemp();
                    wtmp.setValue(i);
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", dtmp, r));
                    emit(new OperInstruction("\tsall\t`s0, `d0\t\t/* Mult by " + num + " */\n", list(dtmp), list(wtmp, dtmp)));
                    return true;
                }
            // A constant that is not a power of two, such as 3, returns false, and the caller
            // emits a general imull.
            return false;
                
        } else if(r.hasValue()) {
            int num = r.getValue();
            for(int i = 1; i< 32; i++)
                if(Math.pow(2,i) == num) {
                    Temp wtmp = m_curframe.allocLocalTemp();
                    wtmp.setValue(i);
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", dtmp, l));
                    emit(new OperInstruction("\tsall\t`s0, `d0\t\t/* Mult by " + num + " */\n", list(dtmp), list(wtmp, dtmp)));
                    return true;
                }
            return false;
        }
        return false;
    }

    private boolean tryParamMove(IRExpression dest, IRExpression source) {
        // Matches a load from MEM(BINOP(add, x, y)) into a non-memory destination. It applies only
        // when x is the frame temp and y is a constant, giving a single movl off(frame), dest.
        if(source instanceof IRMem &&
           ((IRMem)source).getExpression() instanceof IRBinop &&
            ((IRBinop)((IRMem)source).getExpression()).getBinaryOperator() == 0) {

            IRBinop ahh = (IRBinop)((IRMem)source).getExpression();
            // Both address operands are munched before the frame check. If the check then fails,
            // their code is already emitted and cached, so the fallback path reuses these temps
            // and does not emit them again.
            Temp s0 = munchExp(ahh.getLeft());
            Temp s1 = munchExp(ahh.getRight());
            
            // This is a reference comparison, so it holds only when the left operand resolves to
            // the very Temp object the frame returns.
            if(s0 == m_curframe.getFrameTemp() && 
               s1.hasValue() && !(dest instanceof IRMem)) {
                Temp dtmp = munchExp(dest);
                // The offset is printed from s1's value. The sources become (s1, s0), so `s1 in
                // the template names the frame temp.
                MoveInstruction mi = new MoveInstruction("\tmovl\t" + s1.getValue() + "(`s1), `d0\t\t/* Param move */\n", dtmp, s1);
                mi.addSource(s0);
                emit(mi);
                return true;
            }
        }
        return false;
    }

    private boolean tryIncl(IRExpression dest, IRExpression source) {
        // Rewrites dest = dest + 1 and dest = dest - 1, written as adding -1, into incl or decl.
        // It applies only when the destination is not memory, and it is tried whatever m_regspill
        // is set to.
        if(dest instanceof IRMem)return false;
        if(source instanceof IRBinop) {
            IRBinop bob = (IRBinop)source;
            // Only add nodes with a literal 1 or -1 on either side qualify. Which operand is the
            // destination is decided below.
            if(bob.getBinaryOperator() == 0 &&
               ((bob.getLeft() instanceof IRConst && ((IRConst)bob.getLeft()).getValue() == 1) ||
                (bob.getRight() instanceof IRConst && ((IRConst)bob.getRight()).getValue() == 1) ||
                (bob.getLeft() instanceof IRConst && ((IRConst)bob.getLeft()).getValue() == -1) ||
                (bob.getRight() instanceof IRConst && ((IRConst)bob.getRight()).getValue() == -1))) {
                
                // The right operand is munched before the left. Since munched children are cached,
                // a failed match costs no duplicate code when munchMove falls back.
                Temp s1 = munchExp(bob.getRight());
                Temp s0 = munchExp(bob.getLeft());
                Temp dtmp = munchExp(dest);
                
                // Temps are compared by reference, so this matches when the destination and the
                // operand resolve to the same Temp object, as in x = x + 1. The first two checks
                // produce incl and the last two decl.
                if(dtmp == s0 && s1.getValue() == 1) { 
                    emit(new OperInstruction("\tincl\t`s0\t\t\t/* Add by 1*/\n", list(s0), list(s0)));               
                    return true;
                }
                else if(dtmp == s1 && s0.getValue() == 1) {
                    emit(new OperInstruction("\tincl\t`s0\t\t\t/* Add by 1*/\n", list(s1), list(s1)));               
                    return true;
                }
                else if(dtmp == s0 && s1.getValue() == -1) { 
                    emit(new OperInstruction("\tdecl\t`s0\t\t\t/* Sub by 1*/\n", list(s0), list(s0)));               
                    return true;
                }
                else if(dtmp == s1 && s0.getValue() == -1) {
                    emit(new OperInstruction("\tdecl\t`s0\t\t\t/* Sub by 1*/\n", list(s1), list(s1)));               
                    return true;
                }
            }
        }
        return false;
    }
    private boolean tryAssignZero(IRExpression dest, IRExpression source) {
        // Assigning the literal 0 to a non-memory destination becomes xorl d, d, which clears the
        // register without an immediate operand.
        if(source instanceof IRConst && ((IRConst)source).getValue() == 0 &&
           !(dest instanceof IRMem)) {
            Temp dtmp = munchExp(dest);
            emit(new OperInstruction("\txorl\t`s0, `d0\t\t/* Set to zero */\n", list(dtmp), list(dtmp)));               
            return true;
        }
        return false;
    }
        
    /**
     * Tries the specialised move patterns first, then falls back to a
     * plain move into a temp or a memory store.
     */
    private void munchMove(IRExpression dest, IRExpression source) {
        Temp mhTmp = null;
        
        // The patterns are tried in a fixed order, and the first match emits the whole move and
        // ends the method. Only tryIncl runs when m_regspill is false.
        if(m_regspill && tryThinStore(dest, source))
            return;
               
        if(m_regspill && tryAssignZero(dest, source))
            return;
            
        if(m_regspill && tryParamMove(dest, source))
            return;

        if(tryIncl(dest, source))
            return;
                
        // The source is munched before the destination address, so its instructions come first.
        mhTmp = munchExp(source);
        // For a memory destination, only the address expression is munched. Munching the MEM node
        // itself would emit a load instead of giving an address to store through.
        if(dest instanceof IRMem)
            move(mhTmp, munchExp(((IRMem)dest).getExpression()), source, dest);
        else 
            move(mhTmp, munchExp(dest), source, dest);
    }
    
    private void munchSeq(IRStatement left, IRStatement right) {
        // Left is visited before right, so the left statement's code comes first.
        left.visit(this);
        right.visit(this);
    }

    private void visitConst(Object x) {
        m_lastTemp = munchExp((IRConst)x);
    }
    
    private void visitTemp(Object x) {
        m_lastTemp = munchExp((IRTemp)x);
    }

    private void visitBinop(Object x) {
        m_lastTemp = munchExp((IRBinop)x);
    }

    private void visitESeq(Object x) {
        IRESeq eseq = (IRESeq)x;
        // The side-effect statement is emitted before the expression is munched, so the expression
        // sees its effects. The ESEQ's result is the expression's temp.
        eseq.getEffect().visit(this);
        m_lastTemp = munchExp(eseq.getExpression());
    }
    
    /**
     * If the expression has been processed before, you get the
     * Temp that was generated when originally munched.
     */
    private Temp munchExp(IRExpression exp) {
        Temp mhTmp = null;
        // The cache is keyed by the IR expression object. On a hit, the earlier temp is returned
        // and no instructions are emitted. The static IRExpression type here selects this caching
        // overload, which then reaches the specific munchExp through visit and visitResponse.
        if(null != (mhTmp = (Temp)m_expmap.get(exp))) return mhTmp;
        else {
            exp.visit(this);
            // Name nodes are never cached, so each one gets a fresh temp and its own load of the
            // label address.
            if (!(exp instanceof IRName)) {
                m_expmap.put(exp, m_lastTemp);
            }
            return m_lastTemp;
        }
    }

    /**
     * Returns the Temp named by the TEMP node.
     */
    private Temp munchExp(IRTemp temp) {
        // A TEMP node maps straight to the Temp it holds, with no instruction and no new temp, so
        // assignments to it write that same Temp.
        return temp.getTemp();
    }

    /**
     * Holds the constant in a fresh temp.
     */
    private Temp munchExp(IRConst irc) {
        // No instruction is emitted. The fresh temp just carries the value, which is what later
        // hasValue and getValue checks test. The long value is cast to int, keeping only its low
        // 32 bits.
        Temp mhTemp = m_curframe.allocLocalTemp();
        mhTemp.setValue((int)irc.getValue());
        return mhTemp;
    }
    
    /**
     * Arithmetic, shift and bitwise operators.
     */
    private Temp munchExp(IRBinop binop) {
        // mhTmp is allocated before the array-access attempt, and every case below writes its
        // result into it.
        Temp mhTmp = m_curframe.allocLocalTemp(), t0 = null;
        // tryArrayAccess is tried first, so base + index*scale is matched before its children are
        // munched separately.
        if(m_regspill && null != (t0 = tryArrayAccess(binop)))
            return t0;
                        
        // Left is munched before right, so operand code is emitted in that order.
        Temp t2 = munchExp(binop.getLeft()), t3 = munchExp(binop.getRight());
        
        // Operators are numbered: 0 to 4 are add, sub, mul, div and mod, and 35 to 39 are shift
        // left, arithmetic shift right, or, and and xor.
        switch(binop.getBinaryOperator()) {
        case 0: // add
            // leal (EAX,EDX), ECX computes EAX + EDX into ECX without changing the flags. The sum
            // is then copied to mhTmp.
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tleal\t(`s0,`s1), `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.ECX)),
                                         list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.ECX)));
            }
            else {
                // Adding the constant 1 becomes a copy followed by incl, which needs no immediate
                // operand.
                if(t3.hasValue() && t3.getValue() == 1) {
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                    emit(new OperInstruction("\tincl\t`s0\t\t\t/* Add by 1 */\n", list(mhTmp), list(mhTmp)));
                    break;
                }                    
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new OperInstruction("\taddl\t`s0, `d0\t\t/* Addition */\n", list(mhTmp), list(t3, mhTmp)));
            }
            break;
        case 1: // sub
            // subl ECX, EAX leaves EAX minus ECX in EAX, that is left minus right.
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tsubl\t`s0, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EAX)));
            }
            else {
                // A zero left operand means negation. For a constant right, its value is negated
                // in place and copied: 0 - 5 sets t3's value to -5 and moves it. Otherwise the
                // result is copied and negl is applied.
                if(t2.hasValue() && t2.getValue() == 0) {
                    if(t3.hasValue()) {
                        // Fold the negation into the constant itself.
                        t3.setValue(-t3.getValue());
                        emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t3));
                    } else {
                        emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t3));
                        emit(new OperInstruction("\tnegl\t`s0\t\t\t/* Negation */\n", list(mhTmp), list(mhTmp)));
                    }
                    break;
                }                    
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new OperInstruction("\tsubl\t`s0, `d0\n", list(mhTmp), list(t3, mhTmp)));
            }
            break;
        case 2: // mul
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\timull\t`s0, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EAX)));
            }
            else if(!tryShiftMul(mhTmp, t2, t3)) {
                if(t2.hasValue() && t2.getValue() == 1) {
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* Mult by 1*/\n", mhTmp, t3));
                    break;
                }                    
                if(t3.hasValue() && t3.getValue() == 1) {
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* Mult by 1*/\n", mhTmp, t2));
                    break;
                }                    
                
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, t2));
                emit(new OperInstruction("\timull\t`s0, `d0\n", list(mhTmp), list(t3, mhTmp)));
            }                
            break;
        case 3: // div
            // cltd sign-extends EAX into EDX:EAX and idivl divides by its operand. The quotient
            // goes to EAX and the remainder to EDX, which is why both registers are listed as
            // written.
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tcltd\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.EAX))));
                emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EAX)));
            }
            else {            
                // The dividend must be in EAX and sign-extended into EDX before idivl. The divisor
                // stays in its own temp, and EAX and EDX are listed as sources so the instruction
                // is recorded as reading them.
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tcltd\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.EAX))));
                // This is the only place in the shown code that explains why a constant goes
                // through a temp.
                if(t3.hasValue()) {
                    // idivl takes no immediate operand, so load the constant into a temp.
                    Temp dtmp = m_curframe.allocLocalTemp();
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* idivl const safety*/\n",
                                             dtmp, t3));	                
                    emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(dtmp, m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX))));
                } else {
                    emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(t3, m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX))));
                }
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EAX)));
            }
            break;
        case 4: // mod
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tcltd\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.EAX))));
                emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                // Modulo runs the same divide sequence as division but takes the remainder from
                // EDX instead of the quotient from EAX.
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EDX)));
            }
            else {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), t2));
                emit(new OperInstruction("\tcltd\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.EAX))));
                if(t3.hasValue()) {
                    Temp dtmp = m_curframe.allocLocalTemp();
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* idivl const safety*/\n", dtmp, t3));
                    emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(dtmp, m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX))));
                } else {
                    emit(new OperInstruction("\tidivl\t`s0\n", list(m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX)), list(t3, m_curframe.getGeneralTemp(FrameIntel.EAX), m_curframe.getGeneralTemp(FrameIntel.EDX))));
                }
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EDX)));
            }            
            break;
        case 35: // shift left
            // A variable shift count must be in CL, so the count is loaded into ECX and the sall
            // text names %cl directly.
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t2));
                emit(new OperInstruction("\tsall\t%cl, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EDX)));
            }
            else {
                // A constant count from 0 to 31 is used directly as the shift operand. Any other
                // count, constant or not, is shifted through ECX.
                if(t3.hasValue() && t3.getValue() >= 0 && t3.getValue() < 32) {
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                    emit(new OperInstruction("\tsall\t`s0, `d0\t\t/* k based shift */\n", list(mhTmp), list(t3, mhTmp)));
                    break;
                }                    
                // The value is copied into mhTmp before the count is loaded into ECX, so the shift
                // overwrites the copy and not the operand.
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* ECX|Shift move*/\n",
                                         m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new OperInstruction("\tsall\t%cl, `d0\n", list(mhTmp), list(m_curframe.getGeneralTemp(FrameIntel.ECX), mhTmp)));
            }
            break;
        case 36: // arithmetic shift right
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t2));
                emit(new OperInstruction("\tsarl\t%cl, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.EDX)), list(m_curframe.getGeneralTemp(FrameIntel.ECX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EDX)));
            }
            else {
                if(t3.hasValue() && t3.getValue() >= 0 && t3.getValue() < 32) {
                    emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                    emit(new OperInstruction("\tsarl\t`s0, `d0\t\t/* k based shift*/\n", list(mhTmp), list(t3, mhTmp)));
                    break;
                } 
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* ECX|Shift move*/\n",
                                         m_curframe.getGeneralTemp(FrameIntel.ECX), t3));
                emit(new OperInstruction("\tsarl\t%cl, `d0\n", list(mhTmp), list(m_curframe.getGeneralTemp(FrameIntel.ECX), mhTmp)));
            }
            break;
        case 37: // or
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t2));
                emit(new OperInstruction("\torl\t`s0, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.ECX)), list(m_curframe.getGeneralTemp(FrameIntel.EDX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.ECX)));                
            }
            else {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new OperInstruction("\torl\t`s0, `d0\n", list(mhTmp), list(t3, mhTmp)));
            }
            break;
        case 38: // and
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t2));
                emit(new OperInstruction("\tandl\t`s0, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.ECX)), list(m_curframe.getGeneralTemp(FrameIntel.EDX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.ECX)));                
            }
            else {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new OperInstruction("\tandl\t`s0, `d0\n", list(mhTmp), list(t3, mhTmp)));
            }
            break;
        case 39: // xor
            if(!m_regspill) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), t3));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.ECX), t2));
                emit(new OperInstruction("\txorl\t`s0, `d0\n", list(m_curframe.getGeneralTemp(FrameIntel.ECX)), list(m_curframe.getGeneralTemp(FrameIntel.EDX))));
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.ECX)));                
            }
            else {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* r move */\n", mhTmp, t2));
                emit(new OperInstruction("\txorl\t`s0, `d0\n", list(mhTmp), list(t3, mhTmp)));
            }                
            break;
        default:
            // Operator codes outside the nine cases above stop code generation with an Error.
            throw new Error("Codegen.munchExp(BINOP)");
        }
        return mhTmp;
    }

    private Temp munchExp(IRMem mem) {
        Temp mhTmp = m_curframe.allocLocalTemp(), 
             mhTmp0 = munchExp(mem.getExpression());
        // Fixed-register form: the address goes into EAX, the word it points to is loaded into
        // EDX, and EDX is copied into the result temp.
        if(!m_regspill) {
            emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), mhTmp0));
            emit(new MoveInstruction("\tmovl\t(`s0), `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), m_curframe.getGeneralTemp(FrameIntel.EAX), true));
            emit(new MoveInstruction("\tmovl\t`s0, `d0\n", mhTmp, m_curframe.getGeneralTemp(FrameIntel.EDX)));
        } else {
            // The load reads directly from the address temp into the fresh result temp.
            emit(new MoveInstruction("\tmovl\t(`s0), `d0\t\t/* Mem fetch */\n", mhTmp, mhTmp0, true));
        }
        return mhTmp;
    }

    private Temp munchExp(IRCall call) {
        IRExpressionList mhExpList = call.getParams();
        Temp mhTmp = null, r = m_curframe.allocLocalTemp();
        
        // These registers and the return temp are listed as the call's destinations, so the call
        // is recorded as overwriting EAX, EDX, ECX and the return temp.
        List m_callUsage = new ArrayList();
        m_callUsage.add(m_curframe.getGeneralTemp(FrameIntel.EAX));
        m_callUsage.add(m_curframe.getGeneralTemp(FrameIntel.EDX));
        m_callUsage.add(m_curframe.getGeneralTemp(FrameIntel.ECX));
        m_callUsage.add(m_curframe.getReturnTemp());
        
        // Arguments are munched and pushed from last to first, so the first argument ends up at
        // the lowest address, just above the return address. Each argument is munched right before
        // its push.
        for(int i = mhExpList.getSize() - 1; i >= 0; i--) {
            mhTmp = munchExp(mhExpList.getExpression(i));
            emit(new OperInstruction("\tpushl\t`s0\n",null, list(mhTmp)));
        }
        // The call target is printed by name from the call node, with no "." prefix, unlike local
        // labels.
        emit(new OperInstruction("\tcall\t" + call.getName().getName() + "\n", m_callUsage,null));
        // The caller pops the arguments by adding their total size to %esp. Example: with 3
        // arguments and a word size of 4, it emits addl $12,%esp. A call with no arguments skips
        // the adjustment.
        if(mhExpList.getSize() > 0)
            emit(new OperInstruction("\taddl\t$" + 
                                     (mhExpList.getSize() * m_curframe.getWordSize()) + ",%esp\n",
                                     null, null));
        
        // The return value is copied out of the return temp at once, so a later call overwriting
        // that register cannot clobber this result.
        emit(new MoveInstruction("\tmovl\t`s0, `d0\t\t/* Return value deposit */\n", 
                                 r, m_curframe.getReturnTemp()));
        return r;
    }

    /**
     * Each helper builds a new ArrayList, so no two instructions share an operand or label list.
     */
    private List list(Object e1, Object e2) 
        {List l = new ArrayList(); l.add(e1); l.add(e2);return l;}
    private List list(Object e1, Object e2, Object e3)
        {List l = new ArrayList(); l.add(e1); l.add(e2); l.add(e3);return l;}
    private List list(Object e1)
        {List l = new ArrayList(); l.add(e1);return l;}
    /**
     * Every muncher appends through here, and codegen reads m_instrs after the visit to form the
     * fragment body.
     */
    private void emit(Instruction inst) {m_instrs.add(inst);}
    /**
     * mhTmp holds the value. dest is either the destination temp or, when realdest is a MEM node,
     * the temp holding the store address.
     */
    private void move(Temp mhTmp, Temp dest, IRExpression source, IRExpression realdest) {
        // Fixed-register form: the value goes through EAX, and a memory store also moves the
        // address into EDX before storing through it.
        if(!m_regspill) {
            emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EAX), mhTmp));
            if(realdest instanceof IRMem) {
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", m_curframe.getGeneralTemp(FrameIntel.EDX), dest));
                MoveInstruction mi = new MoveInstruction("\tmovl\t`s0, (`s1)\n", null, m_curframe.getGeneralTemp(FrameIntel.EAX), true);
                mi.addSource(m_curframe.getGeneralTemp(FrameIntel.EDX));
                emit(mi);
            }
            else
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", dest, m_curframe.getGeneralTemp(FrameIntel.EAX)));
        } else {
            // For a store, the sources are (value, address), matching `s0 and `s1 in movl `s0,
            // (`s1).
            if(realdest instanceof IRMem) {
                MoveInstruction mi = new MoveInstruction("\tmovl\t`s0, (`s1)\t\t/* Mem store */\n", null, mhTmp, true);
                mi.addSource(dest);
                emit(mi);
            } else
                emit(new MoveInstruction("\tmovl\t`s0, `d0\n", dest, mhTmp));            
        }                                 
    }
    
    /**
     * Maps each munched IR expression to its result temp, so a node reached twice emits code only
     * once. It is not cleared in codegen, so entries persist across fragments.
     */
    private Dictionary m_expmap = new Hashtable();
    /**
     * Holds the temp produced by the most recent expression visit. munchExp(IRExpression) reads it
     * immediately after exp.visit, so nothing may overwrite it between those two steps.
     */
    private Temp m_lastTemp;
    /**
     * The current fragment's body. It is cleared at the start of each fragment and filled only
     * through emit.
     */
    private List m_instrs = new ArrayList();
    /**
     * The frame of the fragment being translated. It supplies fresh temps, the fixed registers,
     * the frame and return temps, and the word size.
     */
    private Frame m_curframe;
}
