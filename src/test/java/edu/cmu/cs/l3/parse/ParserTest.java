/*
 * Parses L3 source straight from a string with the scanner and parser and checks the shape of the
 * resulting syntax tree. It covers operator precedence and associativity, unsigned literals,
 * lvalues and compound assignment, the dangling else, declarations, and positions after
 * preprocessor line markers. Each parse makes a new ErrorMsg, which a test can then query to map
 * node positions back to file and line.
 */
package edu.cmu.cs.l3.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.l3.absyn.ASAssignStatement;
import edu.cmu.cs.l3.absyn.ASBlock;
import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.absyn.ASDeclarationProc;
import edu.cmu.cs.l3.absyn.ASDeclarationType;
import edu.cmu.cs.l3.absyn.ASDerefLval;
import edu.cmu.cs.l3.absyn.ASFieldLval;
import edu.cmu.cs.l3.absyn.ASIfStatement;
import edu.cmu.cs.l3.absyn.ASIntConstant;
import edu.cmu.cs.l3.absyn.ASLvalExpression;
import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.absyn.ASPointerType;
import edu.cmu.cs.l3.absyn.ASRecordType;
import edu.cmu.cs.l3.absyn.ASSimpleLval;
import edu.cmu.cs.l3.absyn.ASStatement;
import edu.cmu.cs.l3.absyn.ASStatementList;
import edu.cmu.cs.l3.errormsg.ErrorMsg;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ParserTest {

  private ErrorMsg errors;

  private ASDeclarationList parse(String text) throws Exception {
    // A fresh ErrorMsg per parse keeps positions from an earlier parse out of this one, and the
    // source starts as the file named in.
    errors = new ErrorMsg("in");
    errors.newfile("in", 1);
    parser p = new parser(
        new Yylex(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), errors), errors);
    p.parse();
    // The parser leaves its tree in parseResult, and a program parses to a list of declarations.
    return (ASDeclarationList) p.parseResult;
  }

  /** the statements of the body of the only function of a program */
  private ASStatementList body(String statements) throws Exception {
    // The wrapper gives the statements the ints a, b and c and the int pointer p, and the function
    // is the program's first declaration.
    ASDeclarationList prog = parse("void f(int a, int b, int c, int* p) {\n" + statements + "\n}\n");
    return (ASStatementList) ((ASDeclarationProc) prog.getDeclaration(0)).getBody().getStatement();
  }

  /**
   * Casting each node reads it as an operator node; a node of any other shape fails the test with
   * a ClassCastException.
   */
  private static ASOpExpression op(Object e) {
    return (ASOpExpression) e;
  }

  @Test
  public void operatorsBindByPrecedence() throws Exception {
    ASStatementList s = body("a = a + b * c;\n a = a - b - c;\n a = -a * b;\n"
                             + "a = a < b && b < c || c == a;\n a = a & b | c;");
    // In a + b * c the sum is the root, code 0, with the product, code 2, as its right operand.
    ASOpExpression e = op(((ASAssignStatement) s.getStatement(0)).getExpression());
    assertEquals(0, e.getOperator());
    assertEquals(2, op(e.getRight()).getOperator());

    e = op(((ASAssignStatement) s.getStatement(1)).getExpression());
    // Subtraction groups to the left: a - b - c is (a - b) - c, so the left child is the inner
    // subtraction with the same code 1.
    assertEquals(1, e.getOperator());
    assertEquals(1, op(e.getLeft()).getOperator());

    e = op(((ASAssignStatement) s.getStatement(2)).getExpression());
    // Unary minus binds tighter than *: -a * b is (-a) * b, and the negation node has only a left
    // operand.
    assertEquals(2, e.getOperator());
    assertEquals(5, op(e.getLeft()).getOperator());
    assertNull(op(e.getLeft()).getRight());

    e = op(((ASAssignStatement) s.getStatement(3)).getExpression());
    // The root, code 11, has the && node, code 10, on its left and the == node, code 23, on its
    // right. So comparison binds tighter than &&, and && tighter than ||.
    assertEquals(11, e.getOperator());
    assertEquals(10, op(e.getLeft()).getOperator());
    assertEquals(23, op(e.getRight()).getOperator());

    e = op(((ASAssignStatement) s.getStatement(4)).getExpression());
    // a & b | c groups as (a & b) | c, with the | node, code 37, at the root and the &, code 38,
    // below it.
    assertEquals(37, e.getOperator());
    assertEquals(38, op(e.getLeft()).getOperator());
  }

  @Test
  public void readsUnsignedLiteralsOverTheSignedRange() throws Exception {
    ASStatementList s = body("a = 0xFFFFFFFFu;");
    // The literal's 32 bits are kept in a signed int, so the largest unsigned value reads as -1.
    assertEquals(-1, ((ASIntConstant) ((ASAssignStatement) s.getStatement(0)).getExpression()).getValue());
  }

  @Test
  public void buildsLvaluesAssignmentsAndStatements() throws Exception {
    ASStatementList s = body("p[a] -= 2;\n if (a < b) if (b < c) a = 1; else a = 2;\n"
                             + "p = p *+ 1;\n *p = 3;");
    // p[a] -= 2 is p[a] = p[a] - 2, p[a] being *(p *+ a)
    ASAssignStatement as = (ASAssignStatement) s.getStatement(0);
    // p[a] is parsed as a dereference of pointer addition, the same operator code 50 that p *+ 1
    // yields below.
    ASDerefLval target = (ASDerefLval) as.getVariable();
    assertEquals(50, op(target.getVariableExpression()).getOperator());
    ASOpExpression minus = op(as.getExpression());
    assertEquals(1, minus.getOperator());
    // The compound assignment reuses the target node as the left operand of the subtraction; the
    // check is on identity, not on equal shape.
    assertTrue(((ASLvalExpression) minus.getLeft()).getVariable() == target);

    // else belongs to the inner if
    ASIfStatement outer = (ASIfStatement) s.getStatement(1);
    // The else attaches to the nearest if, so the outer if has none.
    assertNull(outer.getElseClause());
    assertTrue(((ASIfStatement) outer.getThenClause()).getElseClause() instanceof ASStatement);

    assertEquals(50, op(((ASAssignStatement) s.getStatement(2)).getExpression()).getOperator());
    assertTrue(((ASAssignStatement) s.getStatement(3)).getVariable() instanceof ASDerefLval);
  }

  @Test
  public void readsDeclarations() throws Exception {
    ASDeclarationList prog = parse(
        "struct node { int v; node* next; };\n"
        + "foreign int getint();\n"
        + "int g(node* n) { var x, y : int; var q : node*; x = n->v; return x; }\n");
    // A struct, a foreign declaration and a function give three top-level declarations.
    assertEquals(3, prog.getSize());
    ASDeclarationType t = (ASDeclarationType) prog.getDeclaration(0);
    assertEquals("node", t.getName().toString());
    assertEquals(2, ((ASRecordType) t.getType()).getFields().size());
    ASDeclarationProc foreign = (ASDeclarationProc) prog.getDeclaration(1);
    // A foreign function is declared without a body, so getBody returns null.
    assertNull(foreign.getBody());
    ASDeclarationProc g = (ASDeclarationProc) prog.getDeclaration(2);
    ASBlock body = g.getBody();
    ASDeclarationList locals = (ASDeclarationList) body.getDeclaration();
    // var x, y : int yields one declaration per name, so the two var lines give three locals, with
    // q last.
    assertEquals(3, locals.getSize());
    assertTrue(locals.getDeclaration(2).getTypeInfo().getASType() instanceof ASPointerType);
    ASAssignStatement x = (ASAssignStatement) ((ASStatementList) body.getStatement()).getStatement(0);
    // n->v reads field v of the record reached by dereferencing n.
    ASFieldLval field = (ASFieldLval) ((ASLvalExpression) x.getExpression()).getVariable();
    assertEquals("v", field.getField().toString());
    assertTrue(field.getRecord() instanceof ASDerefLval);
    assertTrue(((ASSimpleLval) x.getVariable()).getName().toString().equals("x"));
  }

  /** cpp output: line markers and comments */
  @Test
  public void followsLineMarkers() throws Exception {
    ASDeclarationList prog = parse("# 0 \"p.l3\"\n# 1 \"<built-in>\"\n# 1 \"p.l3\"\n"
                                   + "/* a\n comment */\n// another\nint main() {\n  return 0;\n}\n");
    ASDeclarationProc main = (ASDeclarationProc) prog.getDeclaration(0);
    assertEquals("p.l3", errors.getFile(main.getPosition()));
    assertEquals(4, errors.getLine(main.getPosition()));
    int ret = ((ASStatementList) main.getBody().getStatement()).getStatement(0).getPosition();
    assertEquals(5, errors.getLine(ret));
    // Even position 1, on the first marker line, maps to p.l3 rather than to the initial name in.
    assertEquals("p.l3", errors.getFile(1));
  }

  /**
   * a + b is not an lvalue, so the parser must refuse the assignment with an exception.
   */
  @Test(expected = Exception.class)
  public void refusesAssignmentsToValues() throws Exception {
    body("a + b = c;");
  }
}
