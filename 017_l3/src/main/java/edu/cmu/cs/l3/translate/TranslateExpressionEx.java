package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASDerefLval;
import edu.cmu.cs.l3.absyn.ASExpression;
import edu.cmu.cs.l3.absyn.ASIntConstant;
import edu.cmu.cs.l3.absyn.ASLval;
import edu.cmu.cs.l3.absyn.ASLvalExpression;
import edu.cmu.cs.l3.absyn.ASNullConstant;
import edu.cmu.cs.l3.absyn.ASOpExpression;
import edu.cmu.cs.l3.absyn.ASPointerExpression;
import edu.cmu.cs.l3.absyn.ASProcedureExpression;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.semant.TyPointer;
import edu.cmu.cs.l3.semant.TyRecord;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRBinop;
import edu.cmu.cs.l3.tree.IRCJump;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRComment;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.List;

/**
 * This Translator is responsible for converting AST expressions into
 * IntermediateByteCode responses.  Unless you are using a conditional jump,
 * this is the Translator, which should always be called from the outside
 * instances of the Translator package.
 */

class TranslateExpressionEx extends TranslateExpression
{
    /**
     * Holds the IR for the last node visited; each visit overwrites it, and a node type that is
     * not handled leaves the previous value in place.
     */
    private IRExpression m_exp;
    /*
       the following fields get their values from the constructor in the
       super class.
    */
    
    public TranslateExpressionEx(Frame frame, ErrorMsg errorMsg,
                                 TranslateEnvironment env)
    {
        super(frame, errorMsg, env);
    }

    /** Bridge the IR access methods with the local data
       by setting the data where the accessor methods
       are expecting it
    */

    public IRExpression asExpression()
    {
        return m_exp;
    }

    /**
     * Wraps the value so that it is evaluated and its result discarded.
     */
    public IRStatement asStatement()
    {
        return new IRStatementExpression(m_exp); 
    }

    /**
     * Constants 0 and 1 become unconditional jumps with no test. Any other expression, including
     * constants such as 2, is compared against 0 at run time.
     */
    public IRStatement asConditional(Label truelabel,Label falselabel)
    {
        // Is the expression a constant 1 or 0
        // Just stick it into a conditional jump :-)

        if(m_exp instanceof IRConst) {
            // It's a constant
            // If it's a zero, jump to iffalse
            // If it's a one, jump to iftrue

            if(((IRConst)m_exp).getValue() == 0) {
                return new IRJump(new IRLabel(falselabel));
            }
            else if (((IRConst)m_exp).getValue() == 1) {
                return new IRJump(new IRLabel(truelabel));
            }
        }

        // It is not 0 or 1 costant
        // Treat it as any other valued expression: nonzero is true
        return new IRCJump(IRCJump.NE,m_exp,new IRConst(0),
                           new IRLabel(truelabel),
                           new IRLabel(falselabel));
    }

    /** Select the correct vistResponse to call and translate the
        reaching AST expressions into IntermediateCode objects
        stored in m_exp
    */

    public void visitResponse(String NodeType,Object node)
    {
        // A TranslateException ends the whole process with exit status -1. An unknown node type
        // only prints a message and translation goes on.
        try {
            if(NodeType.equals("ASIntConstant"))
            {
                visitIntExp(node);
            }
            else if(NodeType.equals("ASOpExpression"))
            {
                visitOpExp(node);
            }
            else if(NodeType.equals("ASLvalExpression"))
            {
                visitVarExp(node);
            }
            else if(NodeType.equals("ASPointerExpression")) {
                visitPointerExp(node);
            }
            else if(NodeType.equals("ASProcedureExpression")) {
                visitProcExp(node);
            }
            else if(NodeType.equals("ASNullConstant")) {
                visitNullConstant(node);
            }
            else
            {
                System.out.println("INTERNAL COMPILER ERROR: Skipping: "
                                   + NodeType);
            }
        }
        catch (TranslateException e) {
            System.out.println(e.getMessage());
            System.exit(-1);
        }
    }

    // Deal with ASConstantExpressions

    private void visitNullConstant(Object node) {
        // The null value is copied into a fresh local temp, so the result is a temp and not the
        // shared null temp itself.
        ASNullConstant ret = (ASNullConstant) node;

        // First Allocate a Local Temp
        IRTemp temp = new IRTemp(m_curframe.allocLocalTemp());
        
        // Null Constant means it's nullpointer
        // Allocate a temp to hold it
        
        // Perform the Null Deposit into temp

        IRStatement s = 
            new IRSeq(new IRComment("Null Deposit"),
                      new IRMove(temp,m_memtran.getNullTemp()));


        m_exp = new IRESeq(s,
                           temp);
    }

    // Deal with Procedure Expressions
    
    private void visitProcExp(Object node) {
        ASProcedureExpression ret = (ASProcedureExpression) node;

        // Get the IRStatments for the procedure parameters
        List params = ret.getParameters();
        // Store them in an IRExpressionList
        IRExpressionList pList = new IRExpressionList();

        // Parameters are translated in list order, each with its own translator from
        // chooseTranslator, so the IR argument order matches the source order.
        for(int i=0; i < params.size(); i++) {
            // Get each index of the parameter
            // and translate it into an IRExpression

            ASExpression asparam = (ASExpression) params.get(i);
            TranslateExpression tparam = chooseTranslator(asparam);
            
            // Visit the Node
            asparam.visit(tparam);

            // Add it to the Expression List
            pList = 
                pList.append(tparam.asExpression());
        }

        // The call target is the procedure's name as written, used directly as the label.
        m_exp = new IRCall(new IRName(ret.getName().toString()),
                           pList);
    }

    // Deal with Pointer Expressions

    private void visitPointerExp(Object node) throws TranslateException  {
        ASPointerExpression ret = (ASPointerExpression) node;
        Object obj = null;
        /*
          PointerExpressions hold Pointer Operations and Lvals that contain
          pointers.  If it's a pointer operation, visit that node.  If
          it is an lval, then visit that node.  Keep them seperate 
          because any arithmetic on the pointer must be done on the
          unstripped pointer
        */
      
        TranslateExpression tret = chooseTranslator(ret);

        // Consider which type of Pointer Expression we're dealing with

        switch(ret.getOperation()) 
        {
           // A dereferenced lval already holds a fat pointer, which is copied out. Any other lval
           // lives in the frame, so its address is taken instead.
           case ASPointerExpression.AMP:

                ASLval var = ((ASLvalExpression) ret.getOperand()).getVariable(); 
                TranslateVariable v = new TranslateVariable(m_curframe,m_errorMsg,
                              m_table);
       
                var.visit(v);
                if(var instanceof ASDerefLval) {
                    // Move out pointer
                    m_exp = m_memtran.copyFatPointer(m_curframe,v.getFatPointer());
                }
                else {
                    // If this is a non Deref lval, derefing means we now touch
                    // the compiler stack, and should return a fp to that address
                    m_exp = m_memtran.addressOf(m_curframe,v.getVariable());
                }
                break;

            case ASPointerExpression.OFFSET:

                // Move out the Base of the lval
                ret.getOperand().visit(tret);
                // The last argument selects the field: OFFSET reads the base and SIZE the bound.
                m_exp = m_memtran.pointerInfo(m_curframe,tret.asExpression(),Translate.OFFSET); 
                break;

            case ASPointerExpression.SIZE:

                // Move out the Bound of the lval
                ret.getOperand().visit(tret);
                m_exp = m_memtran.pointerInfo(m_curframe,tret.asExpression(),Translate.SIZE); 
                break;

            // Allocation. The element count is evaluated once into sizetemp, and both the check
            // and the heap request read that same temp.
            case ASPointerExpression.ALLOC:

                // Visit the Number of entries our new pointer can
                // hold
                TranslateExpression exp = chooseTranslator(ret.getNumber());
        
                ret.getNumber().visit(exp); 
        
                // the size is now the expression
                // store it in a Temp
                // we will perform bounds check before heap
                // allocation to make sure it's okay
       
                IRTemp sizetemp = new IRTemp(m_curframe.allocLocalTemp());
                IRStatement s = new IRMove(sizetemp,exp.asExpression()); 

                // now allocate heap memory      

                IRExpression heap = m_memtran.allocateHeapMemory(m_curframe,sizetemp,true);
                // Save the Heap Memory location in a variable
                IRTemp temp = new IRTemp(m_curframe.allocLocalTemp()); 
                IRTemp fatptr = new IRTemp(m_curframe.allocLocalTemp());

                IRStatement s2 = new IRMove(temp,heap);

                // make sure we can allocate memory
                // If the value in sizetemp is >= 0, do the alloc
                // If the value in sizetemp < 0, do not alloc
                // If we can allocate memory, return it
                // If we cannot, run an error off

                IRLabel succlabel = new IRLabel(new Label());
                IRLabel faillabel = new IRLabel(new Label());

                // The size check runs before s2, so a negative size never reaches the heap
                // allocation and goes straight to the error call.
                IRStatement scj = new IRCJump(IRCJump.GE, sizetemp, 
                                              new IRConst(0),
                                              succlabel,faillabel);

                // Fill the Error Statement

                int fileindex = ret.getPosition();
                // The runtime error gets the source file label, the line, and error label 1.
                // Division uses error label 0.
                IRExpressionList param = 
                    new IRExpressionList(Translator.getFileLabel(m_errorMsg.getFile(fileindex)))
                    .append(new IRConst(m_errorMsg.getLine(fileindex)))
                    .append(Translator.getErrorLabel(Translator.NEGALLOC));

                IRStatement error = 
                    new IRStatementExpression(new IRCall(new IRName(Globals.extFunctionName("_l3_error")),param));


                // Now the End Label
                IRLabel skiplabel = new IRLabel(new Label());

                // Jump past the error call
                IRStatement s3 = new IRJump(skiplabel);

                // Now construct the TREE
                // Depending on the type of the allocated memory, create
                // the proper initial value for the allocated memory
                // Types which need to be treated specially are Records
                // and Pointers.
                if((ret.getType().getTypeInfo().getSemantType() instanceof TyRecord) || 
                   (ret.getType().getTypeInfo().getSemantType() instanceof TyPointer)) {
                    // Special typed array, lets initialize
                    // This is done via a for loop of size, whose looping through
                    // will increase the size of the counter

                    IRLabel loopBody = new IRLabel(new Label());
                    IRLabel loopEnd = new IRLabel(new Label());
                    IRLabel loopStart = new IRLabel(new Label());
                    IRTemp countTemp = new IRTemp(m_curframe.allocLocalTemp());
                    // And the first set, where we deposit the initial value
                    IRExpression initexp = allocInitExp(ret.getType().getTypeInfo().getSemantType());
                    IRStatement initmove = new IRMove(fatptr,initexp);
                    
                    // Now the Actual Tree
                    IRStatement initStmt = new IRSeq(new IRMove(countTemp,new IRConst(0)),   // ct = 0
                                new IRSeq(loopStart,
                                          new IRSeq(new IRCJump(IRCJump.LT,countTemp,sizetemp,       // If ct < size
                                                                loopBody, loopEnd),          // Do the Loop
                                new IRSeq(new IRSeq(loopBody, 
                                          new IRSeq(new IRMove(m_memtran.unsafeArrayAccess(m_curframe,temp,countTemp),
                                                               initexp),                     // Create Heap Memory at Position
                          new IRSeq(new IRMove(countTemp,
                                               new IRBinop(0,
                                                           countTemp,
                                                           new IRConst(1))),                 // Increase count
                          new IRJump(loopStart)))),                                          // Next Value
                                          loopEnd))));                                       // Return from the Condition
                    
                    // Order: store the size, check it, allocate into temp, initialize, then jump
                    // past the error. The failure path runs the error call and then falls into
                    // skiplabel. The value of the whole expression is temp.
                    m_exp = new IRESeq(
                                   new IRSeq(
                                       new IRSeq(
                                           new IRSeq(new IRSeq(s,scj),          // size = n, check n >= 0
                                                     new IRSeq(succlabel,
                                                               new IRSeq(s2,    // temp = heap mem
                                                                         new IRSeq(initmove,
                                                                                   new IRSeq(initStmt,   // Add the Initialization
                                                                                             s3))))),    // Jump to End
                                           new IRSeq(faillabel,error)),         // FAIL
                                       skiplabel),                              // SUCCESS
                                  temp);
                }
                else {
                    
                    // Now the Actual Tree
                    m_exp = new IRESeq(
                                   new IRSeq(
                                       new IRSeq(
                                           new IRSeq(new IRSeq(s,scj),          // size = n, check n >= 0
                                                     new IRSeq(succlabel,
                                                               new IRSeq(s2,    // temp = heap mem
                                                                         s3))), // Jump to End
                                           new IRSeq(faillabel,error)),         // FAIL
                                       skiplabel),                              // SUCCESS
                                  temp);
                }
                break;
            case ASPointerExpression.INC:

                // Increment this pointer by the size of it's base

                ret.getOperand().visit(tret);
                // Increment and decrement are left to the memory translator, which receives the
                // operand's full pointer expression.
                m_exp = m_memtran.pointerIncrement(m_curframe,tret.asExpression());
                break;
            case ASPointerExpression.DEC:

                ret.getOperand().visit(tret);
                m_exp = m_memtran.pointerDecrement(m_curframe,tret.asExpression());
                break;
        }
    }

    // Deal with Integer Expressions
    
    private void visitIntExp(Object node)
    {
        // If it's not an OpExpr or MoveExpr
        // Construct the IntermediateByteCodes based on type

        ASIntConstant intexp
            = (ASIntConstant)node;

        m_exp = new IRConst(intexp.getValue());
    }

    // Deal with OpExpressions

    private void visitOpExp(Object node)
    {
        ASOpExpression opexp
            = (ASOpExpression)node;

        TranslateExpression op1 = chooseTranslator(opexp.getLeft());
        TranslateExpression op2 = null;

        // The right operand is optional. Cases 5, 13 and 40 read only op1, so those operators work
        // without one.
        if(opexp.getLeft() != null) {
            opexp.getLeft().visit(op1);
        }
        if(opexp.getRight() != null) {
            op2 = chooseTranslator(opexp.getRight());
            opexp.getRight().visit(op2);
        }

        switch(opexp.getOperator())
        {
            case 0:
                m_exp = new IRBinop(0,
                                    op1.asExpression(),op2.asExpression());
                break;
            case 1:
                m_exp =
                    new IRBinop(1,op1.asExpression(),
                                op2.asExpression());     
                break;
            case 2:
                m_exp =
                    new IRBinop(2,op1.asExpression(),op2.asExpression());
                break;
            case 3:
                m_exp =
                    translateDivision(op1.asExpression(),op2.asExpression(),
                                      3,opexp.getPosition());
                break;
            case 4:
                m_exp =
                    translateDivision(op1.asExpression(),op2.asExpression(),
                                      4,opexp.getPosition());
                break;
            // Operator 1 is the subtraction used here, with constant 0 on the left.
            case 5:
                // Negate: 0 - x
                m_exp = 
                    new IRBinop(1,new IRConst(0),op1.asExpression());
                break;

            case 10:
                m_exp =
                    new IRBinop(10,op1.asExpression(),op2.asExpression());
                break;
            case 11:
                m_exp =
                    new IRBinop(11,op1.asExpression(),op2.asExpression());
                break;
            case 12:
                m_exp = 
                    new IRBinop(12,op1.asExpression(),op2.asExpression());
                break;
            case 13:

                // To Not a value, XOR it with 1
                // (0 ^ 1 = 1) and (1 ^ 1 = 0)
                m_exp = 
                    new IRBinop(12,op1.asExpression(),new IRConst(1));

                break;
            case 35:
                m_exp =
                    new IRBinop(35,op1.asExpression(),op2.asExpression());
                break;
            case 36:
                m_exp =
                    new IRBinop(36,op1.asExpression(),op2.asExpression());
                break;
            case 37:
                m_exp =
                    new IRBinop(37,op1.asExpression(),op2.asExpression());
                break;
            case 38:
                m_exp =
                    new IRBinop(38,op1.asExpression(),op2.asExpression());
                break;
            case 39:
                m_exp =
                    new IRBinop(39,op1.asExpression(),op2.asExpression());
                break;
            // Reuses operator 39 with the constant -1 as the right operand, so no source right
            // operand is needed.
            case 40:
                m_exp =
                    new IRBinop(39,op1.asExpression(),new IRConst(-1));
                break;
                         
            // Case 50 passes true and case 51 passes false to the same method to choose the
            // direction of the addition.
            case 50:
                /*
                  PTRADD expressions have an fatpointer in
                  op1, and an int in op2.  In memtran,
                  the amount op2 must be added to op1
                  should be returned
                */
                m_exp = m_memtran.pointerAddition(m_curframe,op1.asExpression(),op2.asExpression(),true);
                break;
            case 51:
                /*
                  PTRSUBTRACT expressions have an fatpointer in
                  op1, and an int in op2.  In memtran,
                  the amount op2 must be subtracted from op1
                  should be returned
                */
                m_exp = m_memtran.pointerAddition(m_curframe,op1.asExpression(),op2.asExpression(),false);
                break;
           // Case 52 passes 1 and case 53 passes 0 as the last argument of the same equality
           // routine.
           case 52:
                m_exp = m_memtran.pointerEquality(m_curframe,op1.asExpression(),op2.asExpression(),1);
                break;
           case 53:
                m_exp = m_memtran.pointerEquality(m_curframe,op1.asExpression(),op2.asExpression(),0);
                break;

            default:
                System.out.println("WARNING: Unable to process: " + 
                                   opexp.getOperator());
                break;
        }
    }

    /**
     * The value comes from TranslateVariable, which is the same path the pointer cases use for
     * lvals.
     */
    private void visitVarExp(Object node)
    {
        ASLvalExpression varexp
            = (ASLvalExpression)node;
            
        // Create a TranslateVariableVisitor        
        TranslateVariable env = 
            new TranslateVariable(m_curframe,m_errorMsg,m_table);        
        // Visit the Variable Node
        varexp.getVariable().visit(env);       
        // Get the Translated Value              
        m_exp = env.getVariable();

    }

   /**
    * Both operands are stored into temps first, so each one is evaluated exactly once and in
    * left-to-right order, before the zero check. The divisor test then reads the temp.
    */
   private IRExpression translateDivision(IRExpression op1, 
                                              IRExpression op2,
                                              int op,int pos) {
      
        IRLabel iszeroLabel = new IRLabel(new Label());
        IRLabel isnonzeroLabel = new IRLabel(new Label());
        IRLabel doneLabel = new IRLabel(new Label());

        // Get Temps to hold op1 and op2 values
        IRTemp op1hold = new IRTemp(m_curframe.allocLocalTemp());
        IRTemp op2hold = new IRTemp(m_curframe.allocLocalTemp());

        // Put op1 and op2 in local temps

        IRMove mop1 = new IRMove(op1hold,op1);
        IRMove mop2 = new IRMove(op2hold,op2);
     
        // Conditional Jump on whether op2 is zero

        IRStatement cjump = new IRCJump(IRCJump.NE,op2hold,
                                        new IRConst(0),isnonzeroLabel,
                                        iszeroLabel);


        // Temp Location of Return Value
        IRTemp returnTemp = new IRTemp(m_curframe.allocLocalTemp());

        // Perform our Operation
        IRExpression result = new IRBinop(op,op1hold,op2hold);

        IRExpressionList plist = 
            new IRExpressionList(Translator.getFileLabel(m_errorMsg.getFile(pos)))
            .append(new IRConst(m_errorMsg.getLine(pos)))
            .append(Translator.getErrorLabel(Translator.DIVZERO));

        // Call the Error
        IRExpression errorcall = 
            new IRCall(new IRName(Globals.extFunctionName("_l3_error")),plist);

        
        // A zero divisor calls the runtime error, stores the call's result into returnTemp, and
        // jumps to done so the division is skipped. Otherwise the division result goes into
        // returnTemp.
        IRStatement s =
            new IRSeq(new IRSeq(cjump, 
                                new IRSeq(new IRSeq(iszeroLabel,
                                                    new IRSeq(new IRMove(returnTemp,
                                                                         errorcall),
                                                                            new IRJump(doneLabel))),
                                          new IRSeq(isnonzeroLabel,
                                                    new IRMove(returnTemp,result)))),
                      doneLabel);

        // return the statement - return the result
        return new IRESeq(new IRSeq(new IRSeq(mop1,mop2),s),returnTemp);
    }
}
