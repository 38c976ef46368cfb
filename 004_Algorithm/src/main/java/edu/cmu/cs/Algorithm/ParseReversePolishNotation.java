/*
 * Evaluates a postfix token list with a stack of doubles: number tokens are pushed, and every
 * other token pops two values and pushes the result of applying it. The number test and arithmetic
 * helpers are public and are also used by the infix converter.
 */
package edu.cmu.cs.Algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ParseReversePolishNotation
{
    public static double parse(List<String> opt) throws IllegalArgumentException
    {
        if(opt.size()==0)
        {
            throw new IllegalArgumentException();
        }
        Stack<Double> stack = new Stack<Double>();
        Iterator<String> iterator=opt.iterator();
        while(iterator.hasNext())
        {
            String curS = iterator.next();
            if(stringContainDouble(curS))//handle operand
            {
                stack.push(stringToValue(curS));

            }
            else
            {
                // the right operand is on top of the stack
                Double curVB = stack.pop();
                // Too few operands for an operator makes pop throw EmptyStackException.
                Double curVA = stack.pop();

                stack.push(calculation(curVA,curVB,curS));

            }
        }
        double result= stack.pop();
        // Exactly one value must remain; leftover values, as from "3 4", mean missing operators
        // and raise IllegalArgumentException.
        if(stack.isEmpty())
        {
            return result;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    public static double stringToValue(String s)
    {
        return Double.valueOf(s);

    }

    public static boolean stringContainDouble(String s)
    {
        try
        {
            // Double.valueOf also accepts forms such as "NaN", "Infinity" and surrounding
            // whitespace, so those count as operands.
            Double.valueOf(s);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    public static double calculation(Double curVA, Double curVB, String curS)
    {
        if(curS.equals("+"))
            return (curVA+curVB);
        else if(curS.equals("-"))
            return (curVA-curVB);
        else if(curS.equals("*"))
            return (curVA*curVB);
        else if(curS.equals("/"))
        {
            // The comparison unboxes the divisor, so both 0.0 and -0.0 are rejected.
            if(curVB==0)
            {
                throw new IllegalArgumentException("division by 0");
            }
            return (curVA/curVB);
        }
        else
        {
            throw new IllegalArgumentException("unknown operator");
        }

    }
    public static void main(String[] args)
    {
        System.out.println();
        System.out.println(stringContainDouble("5123"));
        System.out.println(stringContainDouble("-"));
        System.out.println(stringContainDouble("51d3"));
        System.out.println(stringContainDouble("3 4 -"));

        List<String> opt = new ArrayList<String>();
        opt.add("3");
        opt.add("4");
        opt.add("+");
        opt.add("2");
        opt.add("*");

        // 3 4 + gives 7, then 7 2 * gives 14.0.
        System.out.println(parse(opt));
    }

}
