package edu.cmu.cs.l3.parse;

import java.io.IOException;

import java_cup.runtime.Symbol;

/**
 * An interface for a scanner (lexical analyzer)
 */

interface Lexer {

	/**
	 * Attempts to find the next token in the scanner input stream.
	 */
	public Symbol nextToken() throws IOException;

}
