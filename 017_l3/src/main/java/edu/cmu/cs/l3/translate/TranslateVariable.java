/*
 * Translates lvalues into IR expressions that can be read or assigned to: names come from the
 * symbol table, fields from the record type's field order, and dereferences from the memory
 * translator. After a visit, getVariable yields the location and getFatPointer yields the pointer
 * expression, which only a dereference sets.
 */
package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASDerefLval;
import edu.cmu.cs.l3.absyn.ASFieldLval;
import edu.cmu.cs.l3.absyn.ASSimpleLval;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.semant.TyRecord;
import edu.cmu.cs.l3.symbol.Symbol;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRExpression;

import java.util.List;

public class TranslateVariable extends Translate
{
    private IRExpression m_var;  //To get access to value of variable. Add offset+base
    private IRExpression m_fatptr; //Get address of variable

    private Symbol m_symbol;

    public TranslateVariable(Frame f, ErrorMsg e, TranslateEnvironment t)
    {
        super(f,e,t);
    }

    public void visitResponse(String className, Object ob)
    {
	try
	    {
		if (className.equals("ASSimpleLval")) visitSimpleVar(ob);
		else if (className.equals("ASFieldLval")) visitFieldVar(ob);
		else if (className.equals("ASDerefLval")) visitMemVar(ob);
		else System.out.println("INTERNAL COMPILER ERROR: Skipping: "+className);
            }
        catch (TranslateException tex)
	    {
		// A translation error prints its message and ends the process.
		System.out.println(tex.getMessage());		
		System.exit(-1);
	    }
    }
	
    /**
     * The pointer is translated as an expression, and the location is a checked load through it,
     * reported at the lvalue's position.
     */
    public void visitMemVar(Object ob) throws TranslateException
    {
	ASDerefLval lval=(ASDerefLval)ob;
	TranslateExpressionEx texp=new TranslateExpressionEx(m_curframe,m_errorMsg,m_table);
	
        lval.getVariableExpression().visit(texp);

        m_var = m_memtran.safeDereference(m_curframe,texp.asExpression(),lval.getPosition());
	m_fatptr = texp.asExpression();
    }
	
    /**
     * The field's offset is its index in the record's list of field names, compared as strings.
     * For fields x, y and z, field y gives offset 1, so the location is Mem(base + 1 word), where
     * base is the record lvalue's translation. If no name matches, the loop ends with offset equal
     * to the field count.
     */
    public void visitFieldVar(Object ob) throws TranslateException
    {
	ASFieldLval fieldlval = (ASFieldLval)ob;
	TranslateVariable ad = new TranslateVariable(m_curframe, m_errorMsg, m_table);
	List names=((TyRecord)fieldlval.getRecord().getTypeInfo().getSemantType()).getFieldNames();
	int offset;

	fieldlval.getRecord().visit(ad);

	for(offset=0; offset < names.size(); offset++)
	    {
		if(names.get(offset).toString().equals(fieldlval.getField().toString()))
		    break;
	    }
	m_var=m_memtran.thinPointerAccess(m_curframe,ad.getVariable(), new IRConst(offset));
    }
	
    /**
     * The symbol table entry is used directly as the location.
     */
    public void visitSimpleVar(Object ob)
    {
	ASSimpleLval sv = (ASSimpleLval)ob;

	m_var=m_table.getEntry(sv.getName());
    }

    public IRExpression getVariable()
    {
	return m_var;
    }

    public IRExpression getFatPointer()
    {
	return m_fatptr;
    }
}
