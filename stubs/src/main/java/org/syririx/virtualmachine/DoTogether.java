// Stand-in for the 3D engine's DoTogether: animations complete at once, so the runnables run one
// after another on the caller's thread, which returns when all have finished.
package org.syririx.virtualmachine;

public class DoTogether {
	public static void invokeAndWait(Runnable[] runnables) {
		for (Runnable r : runnables) {
			r.run();
		}
	}
}
