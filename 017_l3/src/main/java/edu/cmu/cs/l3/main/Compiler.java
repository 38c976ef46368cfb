/*
 * Turns one preprocessed source file into assembly text: it translates the file into fragments for
 * an Intel frame, generates pseudo-assembly for them, and then handles only the code fragments.
 * For each code fragment it either allocates registers or keeps the fragment's own frame, and it
 * uses that as the temp map when formatting each instruction into one buffer. The buffer is
 * written to the output file only after every fragment is done. The spill, coalescing, dead-move
 * and loop counts from the allocator are printed at the end in verbose mode.
 */
package edu.cmu.cs.l3.main;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.codegen.CodeGenerator;
import edu.cmu.cs.l3.flowgraph.AssemFGConstructor;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.regalloc.LivenessIGConstructor;
import edu.cmu.cs.l3.regalloc.RegisterAllocator;
import edu.cmu.cs.l3.regalloc.RegisterAllocatorOptions;
import edu.cmu.cs.l3.temp.TempMap;
import edu.cmu.cs.l3.translate.Fragment;
import edu.cmu.cs.l3.translate.FragmentCode;
import edu.cmu.cs.l3.translate.Translator;
import edu.cmu.cs.l3.x86.FrameIntel;
import edu.cmu.cs.l3.x86.X86CodeGenerator;
import edu.cmu.cs.l3.x86.X86RegisterAllocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/**
 * Main compiler driver
 */

public class Compiler {

  /**
   * The spill setting in options reaches both the code generator and the allocator, so it has to
   * be set before this call; do_regalloc false skips allocation for every fragment.
   */
  public static void go(String filename,
                        String output_file,
                        boolean do_regalloc,
                        RegisterAllocatorOptions options) throws Exception {


    // Collects the text of every fragment so the output file is opened only after all stages
    // succeed; an exception before that point leaves any existing output file untouched.
    StringBuffer sb = new StringBuffer();

    // Statistics for register allocator
    RegisterAllocator.Stats stats = null;

    // Translate to assembly IR
    Translator tr = new Translator(new FrameIntel());
    // The second argument is always true here; the resulting list holds both code fragments and
    // other fragments, and only code fragments are emitted below.
    List fragments = tr.translate(filename, true);

    CodeGenerator cg = new X86CodeGenerator(options.m_genspills);

    Globals.verbosePrintln("\n--- Initiating Code Generation Stage");
    Globals.verbosePrintln(" --- Generating Code");

    // Translate to Pseudo Assembly
    fragments = cg.codegen(fragments);

    Globals.verbosePrintln(" --- Optimizing");

    Globals.verbosePrintln("  --- Register Allocation");
    for(int i=0; i<fragments.size(); i++) {
      Fragment f = (Fragment) fragments.get(i);

      List assem = f.getAssemCode();
      TempMap frame;

      // only code fragments are emitted
      if(f instanceof FragmentCode) {
        // The fragment named "____Global" is never register-allocated and is formatted with its
        // own frame, as are all fragments when allocation is off.
        if(do_regalloc && !((FragmentCode) f).getName().equals("____Global")) {

          // allocate everything but global code
          RegisterAllocator ra = new X86RegisterAllocator(
                                   new LivenessIGConstructor(),
                                   new AssemFGConstructor(),
                                   options);

          // The machine registers offered to the allocator are the ones the fragment's frame
          // reports.
          assem = ra.allocate(f.getFrame(),
                              assem,
                              Arrays.asList(f.getFrame().getRegisters()));

          // Allocate space for spills and callee saves
          // Note: these are handled at the end of register allocation because
          // the space requirements are not known until after allocating
          // registers for spills.
          f.getFrame().finalize(assem);

          // The allocator itself acts as the temp map, so format prints the registers it assigned
          // instead of temps.
          frame = ra;

          // report results
          stats = RegisterAllocator.m_stats;

        } else {
          frame = f.getFrame();
        }

        for(int j=0; j<assem.size(); j++) {
          Instruction inst = (Instruction) assem.get(j);
          sb.append(inst.format(frame));
        }
      }
    }

    // Stays null when no fragment went through allocation, for example at -O0 or when only the
    // global fragment exists; it holds what m_stats refers to after the last allocated fragment.
    if(stats != null) {
      Globals.verbosePrintln("   --- RA: Spills: "+stats.m_spills+
                             " Coalesced: "+stats.m_cnodes+
                             " DeadMoves: "+stats.m_delete+
                             " Loops: "+stats.m_iterations);
    }
    File of = new File(output_file);
    // If the file already exists this does nothing, and the FileOutputStream below truncates it.
    of.createNewFile();

    PrintStream fo = new PrintStream(new FileOutputStream(of));
    fo.print(sb);
    fo.close();
    Globals.verbosePrintln("--- Done.");
  }
}
