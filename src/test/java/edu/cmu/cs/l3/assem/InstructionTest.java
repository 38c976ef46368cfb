/*
 * Checks how assembly instructions print and what they report. format replaces each backquoted
 * placeholder with the matching source temp, destination temp or jump label, reading the temp
 * lists at print time. Instructions also report whether control falls through and whether they
 * touch memory.
 */
package edu.cmu.cs.l3.assem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.l3.temp.DefaultMap;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class InstructionTest {

  @Test
  public void formatFillsInTempsAndLabels() {
    Temp a = new Temp();
    Temp b = new Temp();
    Temp k = new Temp();
    k.setValue(8);
    // `s0 and `s1 index the source list, here k then b, and `d0 indexes the destination list. k
    // carries the value 8, so it prints as 8 rather than as a temp name.
    OperInstruction add = new OperInstruction("\taddl\t`s0, `d0\n",
        new ArrayList(Arrays.asList(b)), new ArrayList(Arrays.asList(k, b)));
    assertEquals("\taddl\t8, " + b + "\n", add.format(new DefaultMap()));

    // the register allocator replaces temps in the lists it is given
    add.sourceTemps().set(0, a);
    // After the first source in the list from sourceTemps is replaced, the printed operand
    // changes, so format reads the list each time it runs.
    assertEquals("\taddl\t" + a + ", " + b + "\n", add.format(new DefaultMap()));

    Label l = new Label();
    // Built with false for fall-through, the jmp reports that control does not reach the next
    // instruction, while the add keeps the default of true.
    OperInstruction jmp = new OperInstruction("\tjmp\t.`j0\n", null, null, Arrays.asList(l), false);
    assertEquals("\tjmp\t." + l + "\n", jmp.format(new DefaultMap()));
    assertFalse(jmp.jumpFallsThrough());
    assertTrue(add.jumpFallsThrough());
  }

  @Test
  public void storeKeepsItsSourcesInOrder() {
    Temp v = new Temp();
    Temp p = new Temp();
    // A store has no destination: the value v is source 0, and the address p, added afterwards,
    // becomes source 1 inside the parentheses.
    MoveInstruction store = new MoveInstruction("\tmovl\t`s0, (`s1)\n", null, v, true);
    store.addSource(p);
    assertEquals("\tmovl\t" + v + ", (" + p + ")\n", store.format(new DefaultMap()));
    assertTrue(store.isMemRelated());
    assertEquals(0, store.destTemps().size());
    assertFalse(new MoveInstruction("\tmovl\t`s0, `d0\n", p, v).isMemRelated());
  }
}
