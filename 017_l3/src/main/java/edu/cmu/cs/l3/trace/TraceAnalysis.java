/*
 * Counts how often each path id occurs per function in a trace file whose lines hold two integers
 * separated by a colon, then reports the most frequent path of a function. All reading happens in
 * the constructor: lines without a colon are skipped, and errors are printed rather than thrown. A
 * malformed number stops reading at that line but keeps the counts gathered so far.
 */
package edu.cmu.cs.l3.trace;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * This class is used to process Trace info to give info about path coverage.
 * 
 */
public class TraceAnalysis {

	/**
	 * Inner maps are created lazily by getFunctionTrace, so both levels start empty.
	 */
	private HashMap counters; 	// Maps function name/id to a HashMap that maps path id to number of occurrences.

	public static final String DEFAULT_TRACE_FILE_NAME = "trace.out";

	public TraceAnalysis() {
	  	this( TraceAnalysis.DEFAULT_TRACE_FILE_NAME ); // process "trace.out" file 
	}
	
	public TraceAnalysis( String filename ) {
		// read trace data from file
	  	counters = new HashMap();
		try {
			LineNumberReader data = new LineNumberReader( new FileReader( filename ) );
			try {
	  		// The pre-decrement below lets at most 9,999,999 lines through, skipped lines
	  		// included.
	  		int ln = 10000000; // break out of loop if a lot of lines are read
			String trace = data.readLine();
			while ( trace != null && --ln > 0 ) {
				int index = trace.indexOf(':');
				if ( index < 0 ) {
					trace = data.readLine();
					continue;
				}
				// For the line "3:7", index is 1, so path 7 is counted once more for function 3.
				addPath( Integer.valueOf( trace.substring(0, index) ), 
										 Integer.valueOf( trace.substring(index + 1) ));
				trace = data.readLine();
			}
			} finally {
				data.close();
			}
		}
		catch ( NumberFormatException nfx ) {
			System.out.println( "Number formatting error in trace file." );
		}
		catch ( FileNotFoundException fnfx ) {
			System.out.println( "No trace file found." );
		}
		catch ( IOException iox ) {
			System.err.println( "Error reading trace file." );
			iox.printStackTrace();
		}	
	}
	
	/**
	 * Also leaves an empty entry for a function id never seen, as a side effect of
	 * getFunctionTrace.
	 */
	public int getMostFrequentPath( int fnId ) {
  		return highestCount( getFunctionTrace( new Integer(fnId) ) );
	}
	
	/**
	 * Returns -1 when the map is empty. Ties go to whichever key HashMap iteration meets first, so
	 * that order is unspecified.
	 */
	private static int highestCount( HashMap pathIds ) {
		Integer result = null;
		int highCount = -1;
		for ( Iterator i = pathIds.keySet().iterator();  i.hasNext(); ) {
			Integer pathId = (Integer) i.next();
		  	if ( ((Integer)pathIds.get(pathId)).intValue() > highCount ) {
				result = pathId;
			  	highCount = ((Integer)pathIds.get( pathId )).intValue();
			}
		}
	  	return ( result == null ? -1 : result.intValue() );
	}
	
	/**
	 * Looking up an unknown id inserts an empty map, so reads also grow counters.
	 */
	protected HashMap getFunctionTrace( Integer fnId ) {
	  	HashMap fnTrace = (HashMap) counters.get( fnId );
	  	if ( fnTrace == null ) {
			fnTrace = new HashMap();
			counters.put( fnId , fnTrace );
		}
		return fnTrace;
	}
	
	protected void addPath( Integer fnId, Integer pathId ) {
	  	HashMap fnTrace = getFunctionTrace( fnId );
		// The second time path 7 is seen for function 3, getPathCount returns 1 and 2 is stored.
		fnTrace.put( pathId, new Integer(getPathCount(fnTrace, pathId )+1) );
	}
	
	private static int getPathCount( HashMap counters, Integer pathId ) { 
		Integer x = (Integer) counters.get(pathId);
		if ( x == null ) return 0;
		return x.intValue();
	}

}
