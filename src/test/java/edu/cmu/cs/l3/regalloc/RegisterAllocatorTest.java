/*
 * Runs the x86 register allocator on small hand-built instruction lists inside a fresh Intel frame
 * and checks where temps end up. Instructions name their temps through lists the allocator may
 * rewrite, and constants are temps with a fixed value. After allocate, the same allocator maps
 * each temp to a register name or a stack slot when the result is formatted.
 */
package edu.cmu.cs.l3.regalloc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.assem.OperInstruction;
import edu.cmu.cs.l3.flowgraph.AssemFGConstructor;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.x86.FrameIntel;
import edu.cmu.cs.l3.x86.X86RegisterAllocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RegisterAllocatorTest {

  /**
   * Returns a mutable list, since the allocator replaces temps inside the lists it is given.
   */
  private static List list(Temp... temps) {
    return new ArrayList(Arrays.asList(temps));
  }

  /**
   * A temp with a value prints as that number, so it serves as an immediate operand.
   */
  private static Temp constant(int value) {
    Temp t = new Temp();
    t.setValue(value);
    return t;
  }

  private static RegisterAllocator allocator(boolean coalesce) {
    RegisterAllocatorOptions o = new RegisterAllocatorOptions();
    o.m_coalesce = coalesce;
    // Spill code is turned on, so temps that get no register are stored to and fetched from the
    // frame.
    o.m_genspills = true;
    return new X86RegisterAllocator(new LivenessIGConstructor(), new AssemFGConstructor(), o);
  }

  private static String format(List code, RegisterAllocator ra) {
    StringBuilder sb = new StringBuilder();
    for (Object i : code) {
      // The allocator itself serves as the temp map, so each temp prints as its register or slot.
      sb.append(((Instruction) i).format(ra));
    }
    return sb.toString();
  }

  /** a = 1; b = 2; b = b + a; c = b; eax = c */
  @Test
  public void givesLiveTempsDistinctRegistersAndCoalescesMoves() throws Exception {
    // The same program runs without and with move coalescing, and the register checks hold in
    // both.
    for (boolean coalesce : new boolean[] {false, true}) {
      Frame f = new FrameIntel().newFrame(0, 1);
      Temp a = f.allocLocalTemp();
      Temp b = f.allocLocalTemp();
      Temp c = f.allocLocalTemp();
      MoveInstruction copy = new MoveInstruction("\tmovl\t`s0, `d0\n", c, b);
      List code = new ArrayList(Arrays.asList(
          new MoveInstruction("\tmovl\t`s0, `d0\n", a, constant(1)),
          new MoveInstruction("\tmovl\t`s0, `d0\n", b, constant(2)),
          new OperInstruction("\taddl\t`s0, `d0\n", list(b), list(a, b)),
          copy,
          new MoveInstruction("\tmovl\t`s0, `d0\n", f.getReturnTemp(), c)));
      RegisterAllocator ra = allocator(coalesce);
      // Allocation returns the rewritten instruction list, and the frame's registers are the ones
      // it may assign.
      List out = ra.allocate(f, code, Arrays.asList(f.getRegisters()));

      assertTrue(ra.tempMap(a).startsWith("%"));
      assertTrue(ra.tempMap(b).startsWith("%"));
      // a and b are both live at the add, so they must not share a register.
      assertNotEquals(ra.tempMap(a), ra.tempMap(b));
      if (coalesce) {
        // b, c and the return register are one: both copies are gone
        assertEquals("%eax", ra.tempMap(b));
        assertEquals("%eax", ra.tempMap(c));
        assertFalse(out.contains(copy));
        // Five instructions go in. Once the copies to c and to the return register are merged
        // away, the two constant moves and the add remain.
        assertEquals(3, out.size());
      }
    }
  }

  /** eight values live at once do not fit the six registers: some go to stack slots */
  @Test
  public void spillsWhenRegistersRunOut() throws Exception {
    Frame f = new FrameIntel().newFrame(0, 1);
    List code = new ArrayList();
    Temp[] t = new Temp[8];
    // All eight temps are set before any is added into sum, so they are live at once.
    for (int i = 0; i < t.length; i++) {
      t[i] = f.allocLocalTemp();
      code.add(new MoveInstruction("\tmovl\t`s0, `d0\n", t[i], constant(i)));
    }
    Temp sum = f.allocLocalTemp();
    code.add(new MoveInstruction("\tmovl\t`s0, `d0\n", sum, constant(0)));
    for (int i = 0; i < t.length; i++) {
      code.add(new OperInstruction("\taddl\t`s0, `d0\n", list(sum), list(t[i], sum)));
    }
    code.add(new MoveInstruction("\tmovl\t`s0, `d0\n", f.getReturnTemp(), sum));
    RegisterAllocator ra = allocator(false);
    String asm = format(ra.allocate(f, code, Arrays.asList(f.getRegisters())), ra);

    assertTrue(asm, asm.contains("/* Spill Store */"));
    assertTrue(asm, asm.contains("/* Spill Fetch */"));
    // Spilled temps are kept in slots addressed from %ebp.
    assertTrue(asm.contains("(%ebp)"));
    // every temp has a register or a slot
    assertFalse(asm, asm.matches("(?s).*\\bt\\d+.*"));
  }
}
