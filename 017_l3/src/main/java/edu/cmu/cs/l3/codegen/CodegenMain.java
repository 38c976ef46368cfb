package edu.cmu.cs.l3.codegen;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.regalloc.RegisterAllocatorOptions;
import edu.cmu.cs.l3.temp.DefaultMap;
import edu.cmu.cs.l3.translate.Fragment;
import edu.cmu.cs.l3.translate.Translator;
import edu.cmu.cs.l3.x86.FrameIntel;
import edu.cmu.cs.l3.x86.X86CodeGenerator;

import java.util.List;

public class CodegenMain
{
  /**
   * Translates the file, generates x86 code and prints every formatted instruction to standard
   * output.
   */
  public static void go(String filename, RegisterAllocatorOptions rao)
  {
    StringBuffer code = new StringBuffer();
    String allAssemCode = "";

    /* Create translator which builds syntax tree and so forth */
    List frags = new Translator(new FrameIntel()).translate(filename, true);

    /* Get List of fragments, and generate assembly code for them */
    CodeGenerator cg = new X86CodeGenerator(rao.m_genspills);
    List codefragments = cg.codegen(frags);

    /* append assembly code fragments together and dump to buffer */
    for (int i = 0; i < codefragments.size(); i++) {

      List ac = ((Fragment)codefragments.get(i)).getAssemCode();

      for (int j = 0; j < ac.size(); j++) {
        // Each instruction is formatted with a new DefaultMap.
        code.append(((Instruction)ac.get(j)).format(new DefaultMap()));
      }
    }

    System.out.println(code);

    return;
  }
}
