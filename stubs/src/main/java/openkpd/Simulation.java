// Stand-in for the kidney-exchange simulator host (package openkpd): no simulation is run; it
// loads a CustomWeights plug-in by class name and prints the weight of each altruist/pair match
// read from standard input, one a line:
//   donorA donorB donorDR  candA candB candDR age patientType donorType cpra iterations
package openkpd;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Simulation {
	/** Days between two match runs. */
	public static final int DAYS_PER_MATCH = 7;

	public static CustomWeights loadWeights(String className) throws Exception {
		return (CustomWeights) Class.forName(className).getDeclaredConstructor().newInstance();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java openkpd.Simulation WEIGHTS_CLASS < matches");
			return;
		}
		CustomWeights weights = loadWeights(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty())
				continue;
			String[] f = line.trim().split("\\s+");
			SimulationAltruist altruist = new SimulationAltruist(f[0], f[1], f[2]);
			SimulationPair pair = new SimulationPair(f[3], f[4], f[5], Integer.parseInt(f[6]),
					BloodType.valueOf(f[7]), BloodType.valueOf(f[8]), Integer.parseInt(f[9]), Integer.parseInt(f[10]));
			System.out.println(weights.computeWeight(altruist, pair));
		}
	}
}
