package edu.cmu.cs.cs214.hw2.expression;

/**
 * DerivativeExpression represents the derivative of certain single-variable
 * function tHe function is represented by an Expression object.
 */
public class DerivativeExpression implements Expression {
    private Expression fn; // the fn that is differentiated
    private VariableExpression indepedentVar; // the independent variable in fn
    private static final double DELTA_X = 0.000000001; // we want delta x to
                                                       // tend to zero

    public DerivativeExpression(Expression fn, VariableExpression indepedentVar) {
        this.fn = fn;
        this.indepedentVar = indepedentVar;
    }

    /**
     * Evaluate the derivative of the function represented by Expression fn on
     * independentVar
     */
    @Override
    public double eval() {
        // fn is evaluated at the original point before the variable is shifted. Moving this after
        // store would make the difference zero.
        double val1 = fn.eval();
        double originalVal = indepedentVar.eval();
        indepedentVar.store(originalVal + DELTA_X);
        double val2 = fn.eval();
        // Forward difference: for x*x at x=3, (9.000000006 - 9) / 1e-9 gives about 6.
        double result = (val2 - val1) / DELTA_X;
        // Puts the variable back so eval leaves it unchanged for later evaluations.
        indepedentVar.store(originalVal);
        return result;
    }

    @Override
    public String toString() {
        // Calls eval, so printing also evaluates fn twice.
        String result = "(" + fn.toString() + ")'" + "("
                + indepedentVar.name() + "=" + indepedentVar.eval() + ")=" + eval();
        return result;
    }
}
