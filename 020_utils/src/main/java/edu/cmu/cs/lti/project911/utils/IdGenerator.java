/*
 * Hands out millisecond clock readings as ids. When a call lands in the same millisecond as the
 * last id, it sleeps 10 ms and reads the clock again.
 */
package edu.cmu.cs.lti.project911.utils;

import java.util.Calendar;

public class IdGenerator {
	static long last=-1;
	static public synchronized long get() {
		long id = Calendar.getInstance().getTimeInMillis();
		if(last >= 0) {
			if(last == id) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException ex) {					
					ex.printStackTrace();
				}
				//wait and get the id again
				last = Calendar.getInstance().getTimeInMillis();
			}
			else {
				last = id;
			}
		}
		else {
			//first time
			last = id;
			
		}		
		return last;
	}
}
