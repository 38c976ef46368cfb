/*
 * Prints each node's class name on its own line, for some kinds with a name, value or operator
 * code, and then its children one indent level deeper. visitResponse picks the node kind by
 * comparing the class name it is given and calls child for each part. child hands a non-null part
 * to that part's visit method together with this printer, and raises m_indent around that call.
 * m_indent is the only state shared across calls, and each raise is paired with a lowering, so the
 * level after a subtree equals the level before it.
 */
package edu.cmu.cs.l3.absyn;

import edu.cmu.cs.l3.general.Pair;
import edu.cmu.cs.l3.general.Visitable;
import edu.cmu.cs.l3.general.Visitor;

import java.io.PrintStream;
import java.util.List;

/**
 * Prints a syntax tree, one node per line, each child one space deeper than its parent.
 */
public class ASPrintAbsyn implements Visitor
{
   private PrintStream m_out;
   /**
    * Current depth; line writes this many spaces before each text, and the root prints at zero.
    */
   private int m_indent = 0;

   public ASPrintAbsyn(PrintStream out) {
      m_out = out;
   }

   public void visitResponse(String classname, Object node) {
      // Kinds are matched by exact class name, so an unlisted kind falls to the last branch and
      // prints only its name, without its children.
      if (classname.equals("ASDeclarationList")) {
         ASDeclarationList l = (ASDeclarationList)node;
         line(classname);
         for (int i = 0; i < l.getSize(); i++)
            child(l.getDeclaration(i));
      } else if (classname.equals("ASDeclarationVariable")) {
         ASDeclarationVariable d = (ASDeclarationVariable)node;
         line(classname + " " + d.getVariableName());
         child(d.getTypeInfo().getASType());
         // The initializer may be absent; child skips a null, so no line appears for it.
         child(d.getInitExpression());
      } else if (classname.equals("ASDeclarationType")) {
         ASDeclarationType d = (ASDeclarationType)node;
         line(classname + " " + d.getName());
         child(d.getType());
      } else if (classname.equals("ASDeclarationProc")) {
         ASDeclarationProc d = (ASDeclarationProc)node;
         // A null body marks a foreign procedure, which gets the suffix here and prints no body
         // lines below.
         line(classname + " " + d.getName() + (d.getBody() == null ? " (foreign)" : ""));
         // The return type and parameters are not passed through child, so the level is raised by
         // hand. A procedure at depth 0 prints void or its return type at depth 1, each parameter
         // name at 1 with its type at 2, and its body at 1.
         m_indent++;
         if (d.getReturnType() == null)
            line("void");
         else
            ((Visitable)d.getReturnType()).visit(this);
         printPairs("parameter", d.getParams());
         m_indent--;
         child(d.getBody());
      } else if (classname.equals("ASPrimitiveType")) {
         line(classname + " " + node);
      } else if (classname.equals("ASUserType")) {
         line(classname + " " + ((ASUserType)node).getName());
      } else if (classname.equals("ASPointerType")) {
         line(classname);
         child(((ASPointerType)node).getUnderType());
      } else if (classname.equals("ASRecordType")) {
         line(classname);
         m_indent++;
         printPairs("field", ((ASRecordType)node).getFields());
         m_indent--;
      } else if (classname.equals("ASBlock")) {
         ASBlock b = (ASBlock)node;
         line(classname);
         // A block's declaration and statement print at the same depth, one level below the block
         // line.
         child(b.getDeclaration());
         child(b.getStatement());
      } else if (classname.equals("ASStatementList")) {
         ASStatementList l = (ASStatementList)node;
         line(classname);
         for (int i = 0; i < l.getSize(); i++)
            child(l.getStatement(i));
      } else if (classname.equals("ASAssignStatement")) {
         ASAssignStatement s = (ASAssignStatement)node;
         line(classname);
         child(s.getVariable());
         child(s.getExpression());
      } else if (classname.equals("ASIfStatement")) {
         ASIfStatement s = (ASIfStatement)node;
         line(classname);
         child(s.getTest());
         child(s.getThenClause());
         child(s.getElseClause());
      } else if (classname.equals("ASWhileStatement")) {
         ASWhileStatement s = (ASWhileStatement)node;
         line(classname);
         child(s.getTest());
         child(s.getBody());
      } else if (classname.equals("ASForStatement")) {
         ASForStatement s = (ASForStatement)node;
         line(classname);
         child(s.getAssignment());
         child(s.getEndTest());
         child(s.getForWorkStatement());
         child(s.getBody());
      } else if (classname.equals("ASReturnStatement")) {
         line(classname);
         child(((ASReturnStatement)node).getReturnExpression());
      } else if (classname.equals("ASExpressionStatement")) {
         line(classname);
         child(((ASExpressionStatement)node).getExpression());
      } else if (classname.equals("ASIntConstant")) {
         line(classname + " " + ((ASIntConstant)node).getValue());
      } else if (classname.equals("ASBoolConstant")) {
         line(classname + " " + ((ASBoolConstant)node).getValue());
      } else if (classname.equals("ASOpExpression")) {
         ASOpExpression e = (ASOpExpression)node;
         // The operator is printed as its numeric code, for example 25 for <, as listed in
         // ASOpExpression.
         line(classname + " " + e.getOperator());
         child(e.getLeft());
         child(e.getRight());
      } else if (classname.equals("ASPointerExpression")) {
         ASPointerExpression e = (ASPointerExpression)node;
         line(classname + " " + e.getOperation());
         child(e.getType());
         child(e.getNumber());
         child(e.getInit());
         child(e.getOperand());
      } else if (classname.equals("ASProcedureExpression")) {
         ASProcedureExpression e = (ASProcedureExpression)node;
         line(classname + " " + e.getName());
         for (int i = 0; i < e.getParameters().size(); i++)
            child(e.getParameters().get(i));
      } else if (classname.equals("ASLvalExpression")) {
         line(classname);
         child(((ASLvalExpression)node).getVariable());
      } else if (classname.equals("ASSimpleLval")) {
         line(classname + " " + ((ASSimpleLval)node).getName());
      } else if (classname.equals("ASFieldLval")) {
         ASFieldLval l = (ASFieldLval)node;
         line(classname + " " + l.getField());
         child(l.getRecord());
      } else if (classname.equals("ASDerefLval")) {
         line(classname);
         child(((ASDerefLval)node).getVariableExpression());
      } else {
         // break, continue, blank statements and null
         line(classname);
      }
   }

   /** prints a list of (name, type) pairs: parameters or record fields */
   private void printPairs(String what, List pairs) {
      // Each element is taken as a Pair of name and type; the name prints at the current level and
      // the type one level deeper.
      for (int i = 0; i < pairs.size(); i++) {
         Pair p = (Pair)pairs.get(i);
         line(what + " " + p.getLeft());
         child(p.getRight());
      }
   }

   private void child(Object node) {
      // Callers pass optional parts unchecked; a null part prints nothing and leaves the level
      // unchanged.
      if (node == null)
         return;
      m_indent++;
      ((Visitable)node).visit(this);
      m_indent--;
   }

   private void line(String s) {
      // One space per level.
      for (int i = 0; i < m_indent; i++)
         m_out.print(' ');
      m_out.println(s);
   }
}
