package edu.cmu.cs.l3.x86;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.flowgraph.FGConstructor;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.frame.FrameStack;
import edu.cmu.cs.l3.regalloc.IGConstructor;
import edu.cmu.cs.l3.regalloc.InterferenceVertex;
import edu.cmu.cs.l3.regalloc.RegisterAllocator;
import edu.cmu.cs.l3.regalloc.RegisterAllocatorOptions;
import edu.cmu.cs.l3.temp.Temp;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class X86RegisterAllocator extends RegisterAllocator {
	public X86RegisterAllocator(
		IGConstructor igconstructor,
		FGConstructor fgconstructor,
		RegisterAllocatorOptions options) {
		super(igconstructor, fgconstructor, options);
	}

	public String tempMap(Temp t) {
		// Spilled is checked first, so a spilled temp always prints as a stack operand. A temp
		// with no assigned register prints under its own name.
		if (t.isSpilled())
			return t.getSpillOffset() + "(%ebp)";

		if (t.isGlobal())
			return ((t.isGlobalPointer()) ? "$" : "") + t.getGlobalName();
		if (t.hasValue())
			return "$" + t.getValue();

		String rname = (String) m_tempmap.get(t);
		if (rname == null)
			return t.toString();

		return rname;
	}

	/**
	 * Gives every spilled temp a spill slot, then places a fetch before and a store after each
	 * instruction that uses it. Returns true if any spill code was inserted.
	 */
	protected boolean rewrite(
		Frame frame,
		List newinstrs,
		List instructions,
		List spilleds) {
		/* Flag to track whether any spill code was inserted */
		boolean flag = false;
		Dictionary tempsandstack = new Hashtable();

		/* Iterate over spilled nodes */
		for (int i = 0; i < spilleds.size(); i++) {
			/* Allocate space in the stack for spilled node */
			/* tempsandstack will contain location on stack keyed by temporary */
			InterferenceVertex iv = (InterferenceVertex) spilleds.get(i);

			tempsandstack.put(
				iv.getTemp(),
				frame.allocLocal(Frame.STACK, 1));
		}

		/* Iterate over instructions */
		for (int j = 0; j < instructions.size(); j++) {
			/* Retrieve a single instruction from list of
			 * instructions
			 */
			Instruction instr = (Instruction) instructions.get(j);

			FrameStack location;
			/* Source temporaries */
			List srcs = instr.sourceTemps();
			List dsts = instr.destTemps();

			// Holds the helper temps per instruction, so a spilled temp read and written by the
			// same instruction uses one helper.
			Dictionary h = new Hashtable();
			/* If it is a spilled source, then we need a fetch to
			 * get spilled value before we perform the operation
			 */

			/* For each source reference */
			for (int i = 0; srcs != null && i < srcs.size(); i++) {
				/* Find if it used a spilled reg
				 * using the Table
				 */
				if (null
					!= (location =
						(FrameStack) tempsandstack.get(((Temp) srcs.get(i))))) {
					/* Generate fetch */

					/* Retrieve a physical reg location */
					Temp t;
					// The spilled temp prints as offset(%ebp) through tempMap.
					Temp bogus = new Temp();
					bogus.setSpilled(location.getOffset());
					if (m_options.m_genspills) {
						t = frame.allocLocalTemp();
						t.setAsMemHelper();

						/* Generate a MOV spill -> reg */
						/* generate a move instruction */
						newinstrs.add(
							new MoveInstruction(
								"\tmovl\t`s0, `d0\t\t/* Spill Fetch */\n",
								t,
								bogus));

						/* Remember the helper temp so a store to the same
						 * temp reuses it
						 */
						h.put(((Temp) srcs.get(i)), t);
						/* Change to use assigned reg */
						srcs.set(i, t);
					} else {
						// Without genspills the operand becomes the stack slot itself, with no
						// move inserted.
						srcs.set(i, bogus);
					}
					/* Spill code was inserted */
					flag = true;
				}
			}

			/* Add the instruction to the new list */
			newinstrs.add(instr);

			/* If it is a spilled destination, then we need a
			 * store after we perform the operation
			 */

			/* For each destination reference */
			for (int i = 0; dsts != null && i < dsts.size(); i++) {

				/* Find if it used a spilled reg
				 * using the Table
				 */
				if (null
					!= (location =
						(FrameStack) tempsandstack.get(((Temp) dsts.get(i))))) {
					/* insert a store for result from reg at the location*/

					Temp bogus = new Temp();
					bogus.setSpilled(location.getOffset());
					if (m_options.m_genspills) {
						Temp orig;
						// Reuse the fetch helper so the result is stored from the register the
						// instruction wrote.
						if (null == (orig = (Temp) h.get((Temp) dsts.get(i)))) {
							orig = frame.allocLocalTemp();
							orig.setAsMemHelper();
						}

						/* Generate a MOV reg -> spill */
						/* generate a move instruction */
						newinstrs.add(
							new MoveInstruction(
								"\tmovl\t`s0, `d0\t\t/* Spill Store */\n",
								bogus,
								orig));

						/* Change to use assigned reg */
						dsts.set(i, orig);

					} else
						dsts.set(i, bogus);

					/* Spill code was inserted */
					flag = true;
				}
			}
		}

		return flag;
	}
}
