/*
 * Writes an IR tree to a PrintStream as nested, indented text, with one node header per line. Each
 * node's visit passes its class-name string to visitResponse, which picks the matching private
 * printer. That printer writes a header such as MOVE(, raises indentLevel, and visits its
 * children, which recurse back through visitResponse. It then lowers the level and writes the
 * closing paren. indentLevel is the state shared across all these calls, so every printer must
 * undo each increment it makes.
 */
package edu.cmu.cs.l3.tree;

import edu.cmu.cs.l3.general.Visitor;
import edu.cmu.cs.l3.temp.DefaultMap;
import edu.cmu.cs.l3.temp.TempMap;

import java.io.PrintStream;

public class IRPrint implements Visitor {
  /*
   * Prints out an IR tree
   */
  PrintStream out;
  /**
   * Turns each Temp into the text printed inside TEMP(...); the one-argument constructor supplies
   * a DefaultMap.
   */
  TempMap tmap;

  public IRPrint(PrintStream s, TempMap tm) {
    out = s;
    tmap = tm;
    indentLevel = 0;
  }

  public IRPrint(PrintStream s) {
    this(s, new DefaultMap());
  }

  public void visitResponse(String classname, Object o) {
    // Dispatch is by exact class-name string, as each node's constructor sets it; a name not
    // listed here prints nothing and visits no children.
    if (classname.equals("IRMove"))
      visitMove(o);
    else if (classname.equals("IRComment"))
      visitComment(o);
    else if (classname.equals("IRSeq"))
      visitSeq(o);
    else if (classname.equals("IRJump"))
      visitJump(o);
    else if (classname.equals("IRCJump"))
      visitCJump(o);
    else if (classname.equals("IRLabel"))
      visitLabel(o);
    else if (classname.equals("IRStatementExpression"))
      visitSExp(o);
    else if (classname.equals("IRConst"))
      visitConst(o);
    else if (classname.equals("IRTemp"))
      visitTemp(o);
    else if (classname.equals("IRBinop"))
      visitBinop(o);
    else if (classname.equals("IRESeq"))
      visitESeq(o);
    else if (classname.equals("IRMem"))
      visitMem(o);
    else if (classname.equals("IRCall"))
      visitCall(o);
    else if (classname.equals("IRStatementList"))
      visitStmList(o);
  }

  private void visitStmList(Object o) {
    IRStatementList s = (IRStatementList) o;
    // Each printer already ends its own output with a newline, so this extra newline leaves a
    // blank line between top-level statements.
    for (int i = 0; i < s.getSize(); i++) {
      s.getStatement(i).visit(this);
      say("\n");
    }
  }

  private void visitCall(Object o) {
    IRCall c = (IRCall) o;
    indent();
    // Only the callee's name goes on the CALL line; each argument prints one level deeper, and the
    // closing paren returns to the CALL level.
    sayln("CALL(" + c.getName().getName());
    indentLevel++;
    for (int i = 0; i < c.getParams().getSize(); i++) {
      c.getParams().getExpression(i).visit(this);
    }
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitMove(Object o) {
    IRMove m = (IRMove) o;
    indent();
    sayln("MOVE(");
    indentLevel++;
    m.getDestination().visit(this);
    m.getSource().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitSeq(Object o) {
    IRSeq s = (IRSeq) o;
    indent();
    sayln("SEQ(");
    indentLevel++;
    s.getLeft().visit(this);
    // A null right child is skipped, so a SEQ holding one statement prints only its left side.
    if (s.getRight() != null)
      s.getRight().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitJump(Object o) {
    IRJump j = (IRJump) o;
    indent();
    sayln("JUMP(");
    indentLevel++;
    j.getTarget().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitCJump(Object o) {
    IRCJump cj = (IRCJump) o;
    indent();
    sayln("CJUMP(");
    indentLevel++;
    indent();
    // The relation operator is printed as its raw integer code, unlike BINOP, which prints a name
    // for its operator.
    sayln(new Integer(cj.getRelationOperator()).toString());
    cj.getLeft().visit(this);
    cj.getRight().visit(this);
    indent();
    // The true label comes before the false label, each on its own line at the same depth as the
    // operands.
    sayln(cj.getTrueLabel().toString());
    indent();
    sayln(cj.getFalseLabel().toString());
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitLabel(Object o) {
    IRLabel l = (IRLabel) o;
    indent();
    sayln("LABEL(");
    indentLevel++;
    indent();
    sayln(l.getLabel().toString());
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitComment(Object o) {
    IRComment c = (IRComment) o;
    indent();
    sayln("COMMENT(");
    indentLevel++;
    indent();
    sayln(c.toString());
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitSExp(Object o) {
    IRStatementExpression e = (IRStatementExpression) o;
    indent();
    sayln("SExp(");
    indentLevel++;
    e.getExpression().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitConst(Object o) {
    IRConst c = (IRConst) o;
    indent();
    sayln("CONST(");
    indentLevel++;
    indent();
    sayln(String.valueOf(c.getValue()));
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitTemp(Object o) {
    IRTemp t = (IRTemp) o;
    indent();
    sayln("TEMP(");
    indentLevel++;
    indent();
    // The text comes from tmap, so the same Temp can print differently under different maps.
    sayln(tmap.tempMap(t.getTemp()));
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitBinop(Object o) {
    IRBinop b = (IRBinop) o;
    indent();
    sayln("BINOP(");
    indentLevel++;
    indent();
    // Maps operator codes to names. An unmatched code writes a warning to standard output rather
    // than to out and prints no operator line, yet both operands are still printed.
    switch (b.getBinaryOperator()) {
      case 0:
        sayln("PLUS");
        break;
      case 10:
        sayln("AND");
        break;
      case 38:
        sayln("BAND");
        break;
      case 37:
        sayln("BOR");
        break;
      case 39:
        sayln("BXOR");
        break;
      case 3:
        sayln("DIV");
        break;
      case 35:
        sayln("LSHIFT");
        break;
      case 1:
        sayln("MINUS");
        break;
      case 4:
        sayln("MOD");
        break;
      case 2:
        sayln("MUL");
        break;
      case 13:
        sayln("NOT");
        break;
      case 11:
        sayln("OR");
        break;
      case 36:
        sayln("RSHIFT");
        break;
      case 12:
        sayln("XOR");
        break;
      default:
        System.out.println("IRPRINT: Warning Skipping Operator!");
    }
    // This second increment puts the operands two levels under BINOP and one level below the
    // operator name. For BINOP at level 2, PLUS sits at 3 and the operands at 4; the two
    // decrements below bring the closing paren back to 2.
    indentLevel++;
    b.getLeft().visit(this);
    b.getRight().visit(this);
    indentLevel--;
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitESeq(Object o) {
    IRESeq e = (IRESeq) o;
    indent();
    sayln("ESEQ(");
    indentLevel++;
    e.getEffect().visit(this);
    e.getExpression().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  private void visitMem(Object o) {
    IRMem m = (IRMem) o;
    indent();
    sayln("MEM(");
    indentLevel++;
    m.getExpression().visit(this);
    indentLevel--;
    indent();
    sayln(")");
  }

  /**
   * Current depth, printed as spaces: one level is one space, so at depth 3 each line starts with
   * three spaces.
   */
  int indentLevel = 0;

  void indent(int i) {
    for (int j = 0; j < i; j++)
      out.print(' ');
  }

  void indent() {
    indent(indentLevel);
  }

  void say(String s) {
    out.print(s);
  }

  void sayln(String s) {
    say(s);
    say("\n");
  }
}
