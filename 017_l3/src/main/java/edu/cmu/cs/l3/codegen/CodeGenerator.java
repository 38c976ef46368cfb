/*
 * One method maps an input list to a list of generated-code results.
 */
package edu.cmu.cs.l3.codegen;

import java.util.List;

public interface CodeGenerator
{
  List codegen(List stmlist);
}
