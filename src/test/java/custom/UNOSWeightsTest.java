/*
 * Checks the UNOSWeights computeWeight against hand-added totals, one bonus at a time. It also
 * checks that Simulation.main, given this class name, reads match lines from standard input and
 * prints one weight per match.
 */
package custom;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

import openkpd.BloodType;
import openkpd.Simulation;
import openkpd.SimulationAltruist;
import openkpd.SimulationPair;

public class UNOSWeightsTest {
	private final UNOSWeights w = new UNOSWeights();
	private final SimulationAltruist donor = new SimulationAltruist("A1", "B8", "DR3");

	/**
	 * The pair's A antigen differs from the donor's A1, so the bonus that needs A, B and DR to
	 * match never applies here.
	 */
	private double weight(int age, BloodType patient, BloodType paired, int cpra, int iterations) {
		return w.computeWeight(donor, new SimulationPair("A2", "B8", "DR3", age, patient, paired, cpra, iterations));
	}

	@Test
	public void hostLoadsThePluginByNameAndPrintsWeights() throws Exception {
		// Two match lines separated by a blank line; the expected output has one number for each.
		String matches = "A1 B8 DR3  A2 B7 DR4 40 O AB 97 0\n\nA1 B8 DR3  A1 B8 DR3 12 A O 10 2\n";
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(matches.getBytes("UTF-8")));
		System.setOut(new PrintStream(buf, true));
		try {
			Simulation.main(new String[] { "custom.UNOSWeights" });
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		// 100 + O 100 + AB 500 + CPRA 97 900; then 100 + waiting + HLA 10 + child 100 + A 25
		double waited = 100 + 0.07 * 2 * Simulation.DAYS_PER_MATCH + 10 + 100 + 25;
		assertEquals("1600.0\n" + waited + "\n", buf.toString().replace("\r\n", "\n"));
	}

	@Test
	public void cpraTiers() {
		// Each CPRA is paired with its expected bonus. An AB patient with an O partner at age 30
		// adds nothing else, so the weight is 100 plus the bonus: 80 gives 225, but 79 gives 175.
		int[] cpra = { 100, 99, 98, 97, 96, 95, 94, 90, 89, 85, 80, 79, 75, 70, 60, 59, 50, 40, 30, 20, 19, 0 };
		int[] bonus = { 2000, 1500, 1250, 900, 700, 500, 300, 300, 200, 200, 125, 75, 75, 50, 25, 20, 20, 15, 10, 5, 0, 0 };
		for (int i = 0; i < cpra.length; i++)
			assertEquals("CPRA " + cpra[i], 100 + bonus[i], weight(30, BloodType.AB, BloodType.O, cpra[i], 0), 1e-9);
	}

	@Test
	public void bloodTypeAgeAndHlaBonuses() {
		// Patient B adds 50 and partner B adds 100; patient A adds 25 and partner A adds 250.
		assertEquals(100 + 50 + 100, weight(30, BloodType.B, BloodType.B, 0, 0), 1e-9);
		assertEquals(100 + 25 + 250, weight(30, BloodType.A, BloodType.A, 0, 0), 1e-9);
		// Age 17 earns the 100-point child bonus; at 18 only the base 100 is left.
		assertEquals(100 + 100, weight(17, BloodType.AB, BloodType.O, 0, 0), 1e-9);
		assertEquals(100, weight(18, BloodType.AB, BloodType.O, 0, 0), 1e-9);
		// A, B and DR must all match for the 10 points
		assertEquals(110, w.computeWeight(donor,
				new SimulationPair("A1", "B8", "DR3", 30, BloodType.AB, BloodType.O, 0, 0)), 1e-9);
	}
}
