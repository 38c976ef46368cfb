/*
 * Sorted set of ScheduleInfo entries; entries with equal order count as duplicates.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.util.TreeSet;

public class ScheduleList extends TreeSet<ScheduleInfo>
{
	private static final long serialVersionUID = 1L;	
}
