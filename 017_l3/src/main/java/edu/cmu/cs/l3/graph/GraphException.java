package edu.cmu.cs.l3.graph;

/**
   Exception class that is used in the graphs.

*/
public class GraphException extends Exception{
   /**
      Class constructor with a default message.
   */
   public GraphException(){
      // Used when no detail is given; getMessage then returns this fixed text.
      super("Graph Exception");
   }

   /**
      Verbose class constructor.
      @param message The message of this exception.
   */
   public GraphException(String message){
      // The message is passed through unchanged.
      super(message);
   }
}
