/*
 * Scanner of L3. It reads the output of the C preprocessor (cpp -E -C): line markers
 * (# 12 "prog.l3") tell the error handler which file and line follow, and comments are skipped.
 */
package edu.cmu.cs.l3.parse;

import edu.cmu.cs.l3.errormsg.ErrorMsg;

import java_cup.runtime.Symbol;

%%

%class Yylex
%implements Lexer
%function nextToken
%type java_cup.runtime.Symbol
%char
%unicode

%{
    private ErrorMsg errorMsg;

    /** reads the program from s and reports positions and errors to e */
    Yylex(java.io.InputStream s, ErrorMsg e) {
        this(new java.io.InputStreamReader(s));
        errorMsg = e;
    }

    private int pos() {
        return (int) yychar;
    }

    private Symbol tok(int kind) {
        return new Symbol(kind, pos(), pos() + yylength());
    }

    private Symbol tok(int kind, Object value) {
        return new Symbol(kind, pos(), pos() + yylength(), value);
    }

    /** tells the error handler of every line that starts in the matched text */
    private void newlines() {
        String text = yytext();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n')
                errorMsg.newline(pos() + i + 1);
        }
    }

    /** a line marker "# line "file" flags": the next line is that line of that file */
    private void lineMarker() {
        String text = yytext();
        int q1 = text.indexOf('"');
        int q2 = text.lastIndexOf('"');
        int line = Integer.parseInt(text.substring(1, q1).trim());
        errorMsg.newfile(text.substring(q1 + 1, q2), line - 1);
    }
%}

%eofval{
    return new Symbol(sym.EOF, pos(), pos());
%eofval}

Identifier = [A-Za-z_][A-Za-z0-9_]*
Number     = ([0-9]+ | 0x[0-9A-Fa-f]+ | 0b[01]+) [uU]? [lL]?
Blank      = [ \t\f\r]
Marker     = "#" {Blank}* [0-9]+ {Blank}+ \"[^\"\n]*\" [^\n]*

%%

<YYINITIAL> {
  ^{Marker}             { lineMarker(); }
  ^"#" [^\n]*           { /* other preprocessor output, e.g. #pragma */ }
  \n                    { errorMsg.newline(pos() + 1); }
  {Blank}+              { }
  "/*" ~"*/"            { newlines(); }
  "//" [^\n]*           { }

  "int"                 { return tok(sym.DINT); }
  "bool"                { return tok(sym.DBOOL); }
  "if"                  { return tok(sym.IF); }
  "else"                { return tok(sym.ELSE); }
  "true"                { return tok(sym.TRUE); }
  "false"               { return tok(sym.FALSE); }
  "alloc"               { return tok(sym.ALLOC); }
  "struct"              { return tok(sym.STRUCT); }
  "return"              { return tok(sym.RETURN); }
  "var"                 { return tok(sym.VAR); }
  "NULL"                { return tok(sym.NULL); }
  "offset"              { return tok(sym.OFFSET); }
  "size"                { return tok(sym.SIZE); }
  "for"                 { return tok(sym.FOR); }
  "while"               { return tok(sym.WHILE); }
  "void"                { return tok(sym.VOID); }
  "foreign"             { return tok(sym.FOREIGN); }
  "break"               { return tok(sym.BREAK); }
  "continue"            { return tok(sym.CONTINUE); }
  "inc"                 { return tok(sym.INC); }
  "dec"                 { return tok(sym.DEC); }

  "{"                   { return tok(sym.LBRACE); }
  "}"                   { return tok(sym.RBRACE); }
  "("                   { return tok(sym.LPAREN); }
  ")"                   { return tok(sym.RPAREN); }
  "["                   { return tok(sym.LBRACKET); }
  "]"                   { return tok(sym.RBRACKET); }
  ";"                   { return tok(sym.SEMICOL); }
  ":"                   { return tok(sym.COLON); }
  ","                   { return tok(sym.COMMA); }
  "."                   { return tok(sym.DOT); }
  "->"                  { return tok(sym.ARROW); }

  "+"                   { return tok(sym.PLUS); }
  "-"                   { return tok(sym.MINUS); }
  "*"                   { return tok(sym.TIMES); }
  "/"                   { return tok(sym.DIVIDE); }
  "%"                   { return tok(sym.MOD); }
  "="                   { return tok(sym.ASSIGN); }
  "+="                  { return tok(sym.PLUSASSIGN); }
  "-="                  { return tok(sym.MINUSASSIGN); }
  "*="                  { return tok(sym.TIMESASSIGN); }
  "/="                  { return tok(sym.DIVIDEASSIGN); }
  "%="                  { return tok(sym.MODASSIGN); }
  "<"                   { return tok(sym.LESSTHAN); }
  ">"                   { return tok(sym.GREATERTHAN); }
  "=="                  { return tok(sym.EQUAL); }
  "<="                  { return tok(sym.LESSTHANOREQUAL); }
  ">="                  { return tok(sym.GREATERTHANOREQUAL); }
  "!="                  { return tok(sym.NOTEQUAL); }
  "&&"                  { return tok(sym.BOOLAND); }
  "||"                  { return tok(sym.BOOLOR); }
  "^^"                  { return tok(sym.BOOLXOR); }
  "!"                   { return tok(sym.BOOLNOT); }
  "&"                   { return tok(sym.AMP); }
  "|"                   { return tok(sym.BOR); }
  "^"                   { return tok(sym.BXOR); }
  "~"                   { return tok(sym.BNOT); }
  "<<"                  { return tok(sym.LSHIFT); }
  ">>"                  { return tok(sym.RSHIFT); }
  "*+"                  { return tok(sym.PPLUS); }
  "*-"                  { return tok(sym.PMINUS); }
  "*=="                 { return tok(sym.PEQUAL); }
  "*!="                 { return tok(sym.PNOTEQUAL); }

  {Number}              { return tok(sym.INT, yytext()); }
  {Identifier}          { return tok(sym.ID, yytext()); }
}

[^]                     { errorMsg.error(pos(), "Illegal character: " + yytext()); }
