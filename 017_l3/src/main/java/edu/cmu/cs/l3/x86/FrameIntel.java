/*
 * Models a 32-bit x86 stack frame. It emits a function's entry and exit sequences as text
 * instructions, places parameters at positive offsets from the frame pointer and locals and spill
 * slots at negative offsets, and turns temps into register names or %ebp-relative operands.
 * newFrame builds each function's frame, and allocLocal and allocLocalTemp grow the counters that
 * the entry, exit and finalize code turn into stack adjustments. tempMap resolves ordinary temps
 * through the table that addLocal fills.
 */
package edu.cmu.cs.l3.x86;

import edu.cmu.cs.l3.assem.LabelInstruction;
import edu.cmu.cs.l3.assem.OperInstruction;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.frame.FrameAccess;
import edu.cmu.cs.l3.frame.FrameRegister;
import edu.cmu.cs.l3.frame.FrameStack;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRMem;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FrameIntel extends Frame {
	public FrameIntel() {
		super();

		m_reglist = new Hashtable(5000);
		m_spilllist = new ArrayList();

		m_fp = new Temp();
		m_rl = new Label();

		// Six temps stand for the general registers, indexed by the EAX to EDI constants, and m_rv
		// is the EAX temp so that return values land in %eax.
		m_registers = new Temp[6];
		for (int i = 0; i < 6; i++)
			m_registers[i] = new Temp();

		m_rv = m_registers[EAX];
	}

	public Frame newFrame(int numparams, int level) {
		FrameIntel intel = new FrameIntel();
		intel.m_level = level;
		intel.m_numparams = numparams;
		intel.m_wordsize = 4;

		// Parameter j sits (j + 2) words above %ebp, past the saved %ebp and the return address,
		// so the first is at 8(%ebp) and the second at 12(%ebp).
		for (int j = 0; j < intel.m_numparams; j++)
			intel.m_params.add(new FrameStack((j + 2) * intel.m_wordsize, false));

		return intel;
	}

	/**
	 * Indexes 0 to 5 give the fixed register temps, and any higher index gives a fresh temp on
	 * every call.
	 */
	public Temp getGeneralTemp(int index) {
		if (index < 6)
			return m_registers[index];
		return new Temp();
	}

	public void finalize(List instructions) {
		// Index 4 is the subl from generateEntry, after .globl, the label, pushl and movl, and
		// size() - 4 is the addl from generateExit, followed by movl, popl and ret. Both are
		// rebuilt from m_stacksize, so a count of 3 gives 8 + 12 = 20 bytes.
		if (instructions.size() < 5)
			return;

		/* Patch the stack adjustments of the entry and exit sequences */
		instructions.set(4, new OperInstruction("\tsubl\t$" + (8 + 4 * m_stacksize) + ", %esp\n", null, null));
		instructions.set(instructions.size() - 4, new OperInstruction("\taddl\t$" + (8 + 4 * m_stacksize) + ", %esp\n", null, null));
	}

	public List generateEntry(String functionname) {
		List aentry = new ArrayList();
		aentry.add(new OperInstruction(".globl " + functionname + "\n", null, null));
		aentry.add(new OperInstruction(functionname + ":\n", null, null));
		aentry.add(new OperInstruction("\tpushl\t%ebp\n", null, null));
		aentry.add(new OperInstruction("\tmovl\t%esp, %ebp\n", null, null));
		aentry.add(new OperInstruction("\tsubl\t$" + (8 + 4 * m_numlocals) + ", %esp\n", null, null));
		aentry.add(new OperInstruction("\tpushl\t%edi\n", null, null));
		aentry.add(new OperInstruction("\tpushl\t%ebx\n", null, null));
		aentry.add(new OperInstruction("\tpushl\t%esi\n", null, null));
		return aentry;
	}

	public List generateExit() {
		List aexit = new ArrayList();
		aexit.add(new LabelInstruction("." + m_rl.toString() + ":\n", m_rl));

		aexit.add(new OperInstruction("\tpopl\t%esi\n", null, null));
		aexit.add(new OperInstruction("\tpopl\t%ebx\n", null, null));
		aexit.add(new OperInstruction("\tpopl\t%edi\n", null, null));

		aexit.add(new OperInstruction("\taddl\t$" + (8 + 4 * m_numlocals) + ", %esp\n", null, null));
		aexit.add(new OperInstruction("\tmovl\t%ebp, %esp\n", null, null));
		aexit.add(new OperInstruction("\tpopl\t%ebp\n", null, null));

		aexit.add(new OperInstruction("\tret\n", null, null));
		return aexit;
	}

	public IRExpression getParam(int index) {
		FrameStack fs = (FrameStack) m_params.get(index);
		return new IRMem(new IRBinop(0, new IRTemp(m_fp), new IRConst(fs.getOffset())));
	}

	public FrameAccess allocLocal(int etype, int size) {
		FrameAccess fa = null;
		Temp t = null;

		switch (etype) {
		case HEAP: {
			/* Local kept on the stack */
			fa = new FrameStack(((-(m_numlocals + 1)) * m_wordsize), true);
			break;
		}
		case STACK: {
			/* Stack slot for a spilled register */
			fa = new FrameStack(((-(m_stacksize + 1)) * m_wordsize), false);
			m_stacksize++;
			break;
		}
		case REG: {
			/* Local kept in a temporary */
			t = new Temp();
			fa = new FrameRegister(t, (-(m_numlocals + 1)) * m_wordsize);
			break;
		}
		default:
			break;
		}

		// The count grows by size in every case, including the default case, which leaves fa null.
		m_numlocals += size;
		addLocal(fa, t);

		return fa;
	}

	/**
	 * Accesses without a temp go to m_spilllist, and temp-backed ones go into m_reglist keyed by
	 * their temp, which is where findTemp looks.
	 */
	private void addLocal(FrameAccess fa, Temp temp) {
		if (temp == null)
			m_spilllist.add(fa);
		else
			m_reglist.put(temp, fa);
	}

	public Temp allocLocalTemp() {
		Temp t = new Temp();
		FrameRegister fa = new FrameRegister(t, (-(m_numlocals + 1)) * m_wordsize);
		addLocal(fa, t);

		m_numlocals++;
		return t;
	}

	/**
	 * Global and constant temps are checked first, then m_rv and the frame pointer, then the six
	 * registers, and any other temp becomes an %ebp-relative slot.
	 */
	public String tempMap(Temp t) {
		if (t.isGlobal())
			return ((t.isGlobalPointer()) ? "$" : "") + t.getGlobalName();
		if (t.hasValue())
			return "$" + t.getValue();
		if (t == m_rv)
			return "%eax";
		if (t == m_fp)
			return "%ebp";
		if (t == m_registers[EAX])
			return "%eax";
		if (t == m_registers[EDX])
			return "%edx";
		if (t == m_registers[ECX])
			return "%ecx";
		if (t == m_registers[ESI])
			return "%esi";
		if (t == m_registers[EDI])
			return "%edi";
		if (t == m_registers[EBX])
			return "%ebx";

		return findTemp(t) + "(%ebp)";
	}

	public Temp[] getRegisters() {
		return m_registers;
	}

	private int findTemp(Temp t) {
		FrameRegister spill;
		spill = (FrameRegister) m_reglist.get(t);
		// A temp missing from m_reglist prints a warning and yields 0, so it maps to 0(%ebp).
		if (spill == null) {
			System.out.println("WARNING: Lost Temp!: " + t);
			return 0;
		}

		return spill.getStackOffset();
	}

	private List m_spilllist;
	/**
	 * Starting at 1 puts spill slots at -8 and beyond, and makes finalize reserve at least 12
	 * bytes.
	 */
	private int m_stacksize = 1;
	private Hashtable m_reglist;
	private Temp[] m_registers;

	public static final int EAX = 0;
	public static final int EDX = 1;
	public static final int ECX = 2;
	public static final int EBX = 3;
	public static final int ESI = 4;
	public static final int EDI = 5;
}
