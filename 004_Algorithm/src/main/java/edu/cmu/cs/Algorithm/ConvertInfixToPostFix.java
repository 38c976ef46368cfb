/*
 * Turns a tokenized infix expression into postfix tokens with an operator stack and an output
 * queue, in the shunting-yard manner. Operands go straight to the queue as parsed doubles.
 * Operators wait on the stack until a lower-priority operator or a closing parenthesis releases
 * them. Number recognition comes from ParseReversePolishNotation, and main feeds the result back
 * into that class to evaluate it.
 */
package edu.cmu.cs.Algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

public class ConvertInfixToPostFix
{

    /**
     * Tokens accepted as operators; any other one-character token that is not a number is
     * rejected.
     */
    private static String validOperators ="+-*/()=";
    public static List<String> convert(List<String> opt)
    {
        Stack<Character> stack = new Stack<Character>();
        Queue<Object> queue = new LinkedList<Object>();

        Iterator<String> iterator=opt.iterator();
        while(iterator.hasNext())
        {
            String curS = iterator.next();
            // A token such as "-5" parses as a number and is taken as an operand, while a lone "-"
            // falls through to the operator checks.
            if(ParseReversePolishNotation.stringContainDouble(curS))//handle operand
            {
                queue.add(ParseReversePolishNotation.stringToValue(curS));
                continue;
            }
            if(curS.length()!=1)
            {
                throw new IllegalArgumentException();
            }
            char c = curS.charAt(0);

            if(validOperators.indexOf(c)>-1)
            {
                if(c== ')')
                {
                    // A ')' with no matching '(' left empties the stack, and peek then throws
                    // EmptyStackException.
                    while(!(stack.peek().charValue()=='('))
                    {
                        queue.add(stack.pop());
                    }
                    stack.pop();
                    continue;
                }
                else if(c=='(')
                {
                    stack.push(c);
                    continue;
                }
                else
                {
                    if(stack.isEmpty())
                    {
                        stack.push(c);
                        continue;
                    }
                    int prePriority = opPriority(stack.peek().charValue());
                    int curPriority = opPriority(c);
                    if(curPriority <= prePriority)
                    {
                        // Popping operators of equal priority too makes them left-associative: 8 -
                        // 3 - 2 gives 8 3 - 2 -. '(' has priority 1, below every arithmetic
                        // operator, so it stops this loop.
                        while(!stack.isEmpty() && opPriority(stack.peek().charValue()) >= curPriority)
                        {
                            queue.add(stack.pop());
                        }
                        stack.push(c);
                        continue;
                    }
                    else
                    {
                        stack.push(c);
                        continue;
                    }
                }

            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
        while(!stack.isEmpty())
        {
            queue.add(stack.pop());
        }
        List<String> result = new ArrayList<String>();
        while(!queue.isEmpty())
        {
            // Operands were queued as Double, so they come out as "3.0" rather than "3".
            result.add(queue.remove().toString());
        }
        return result;
    }
    private static int opPriority(char c)
    {
        switch (c)
        {
        case '(' : return 1;
        case '+' : return 2;
        case '-' : return 2;
        case '*' : return 3;
        case '/' : return 3;
        case '%':  return 3;
        case '!' : return 4;
        case '=' : return 0;

        default : return 0;
        }

    }

    public static void main(String[] args)
    {
        List<String> opt = new ArrayList<String>();
        opt.add("3");
        opt.add("*");
        opt.add("(");
        opt.add("4");
        opt.add("+");
        opt.add("5");
        opt.add(")");

        List<String> mid = convert(opt);
        System.out.println(mid);//3*(4+5) -> 3 4 5 + *
        System.out.println(ParseReversePolishNotation.parse(mid));
    }
}
