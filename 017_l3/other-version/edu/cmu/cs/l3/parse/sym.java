/*
 * Integer codes for the token kinds of the grammar: each field names one terminal and holds its
 * code, and the 71 fields use every value from 0 to 70 exactly once, so a code maps back to a
 * single name. A java_cup.runtime.Symbol carries one of these codes as its kind. Some related
 * tokens sit in runs of consecutive codes: the brace, parenthesis and bracket pairs take 4 through
 * 9, the comparisons take 23 through 28, and the compound assignments take 18 through 22. Because
 * the codes are plain compile-time constants, renumbering one changes every place that compares
 * against it.
 */
package edu.cmu.cs.l3.parse;

public class sym {

    public static final int ID = 2;
    public static final int TRUE = 38;
    public static final int MODASSIGN = 22;
    public static final int PNOTEQUAL = 55;
    public static final int ASSIGN = 15;
    public static final int INC = 69;
    public static final int NOTEQUAL = 28;
    public static final int INT = 3;
    public static final int LBRACE = 4;
    public static final int FOR = 56;
    public static final int MINUS = 12;
    public static final int AMP = 65;
    public static final int RSHIFT = 67;
    public static final int RBRACE = 5;
    public static final int DINT = 33;
    public static final int RPAREN = 7;
    public static final int ALLOC = 40;
    public static final int PLUS = 11;
    public static final int COLON = 45;
    public static final int DEREF = 35;
    public static final int MOD = 16;
    public static final int SIZE = 51;
    public static final int MINUSASSIGN = 19;
    public static final int VOID = 58;
    public static final int SEMICOL = 10;
    public static final int OFFSET = 50;
    public static final int STRUCT = 43;
    public static final int PPLUS = 52;
    public static final int IF = 36;
    public static final int BOOLOR = 30;
    public static final int NEG = 17;
    public static final int DIVIDE = 14;
    public static final int LBRACKET = 8;
    public static final int ARROW = 42;
    public static final int PLUSASSIGN = 18;
    public static final int EQUAL = 25;
    public static final int PEQUAL = 54;
    public static final int COMMA = 47;
    /**
     * End of input takes code 0, the lowest value in the table.
     */
    public static final int EOF = 0;
    public static final int FCALL = 62;
    public static final int BOOLAND = 29;
    public static final int GREATERTHANOREQUAL = 27;
    public static final int LPAREN = 6;
    public static final int LESSTHANOREQUAL = 26;
    public static final int BOR = 63;
    public static final int TIMESASSIGN = 20;
    public static final int BNOT = 68;
    public static final int LESSTHAN = 23;
    public static final int ELSE = 37;
    public static final int DIVIDEASSIGN = 21;
    public static final int WHILE = 57;
    public static final int FOREIGN = 59;
    public static final int DBOOL = 34;
    public static final int NULL = 48;
    public static final int FALSE = 39;
    public static final int BREAK = 60;
    public static final int BAND = 49;
    public static final int DOT = 41;
    public static final int DEC = 70;
    /**
     * The only lowercase name; it holds code 1 and denotes the error token rather than a source
     * keyword or operator.
     */
    public static final int error = 1;
    public static final int TIMES = 13;
    public static final int RBRACKET = 9;
    public static final int BOOLNOT = 32;
    public static final int VAR = 46;
    public static final int RETURN = 44;
    public static final int BXOR = 64;
    public static final int GREATERTHAN = 24;
    public static final int LSHIFT = 66;
    public static final int CONTINUE = 61;
    public static final int BOOLXOR = 31;
    public static final int PMINUS = 53;


}
