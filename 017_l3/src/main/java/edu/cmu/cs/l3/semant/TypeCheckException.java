package edu.cmu.cs.l3.semant;

/**
 * TypeCheckException signals an error found while type checking.
 */
public class TypeCheckException extends Exception 
{
    /**
     * Constructs a TypeCheck exception with "Type Checking Exception"
     * set as its error message string.
     */
    public TypeCheckException() {
       super("TYCHECK ERROR: Type Checking Exception");
    }

    /**
     * Constructs a TypeCheck exception with "msg" set as its error
     * message string.
     */
     
    public TypeCheckException(String msg) {
	// Every message gets the "TYCHECK FATAL ERROR: " prefix, unlike the default "TYCHECK ERROR"
	// message.
	super("TYCHECK FATAL ERROR: " + msg );
    }
         
}
