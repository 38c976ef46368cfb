// Stand-in for the kidney-exchange simulator host (package openkpd): the plug-in interface that
// scores an altruistic donor offered to a patient-donor pair.
package openkpd;

public interface CustomWeights {
	double computeWeight(SimulationAltruist altruist, SimulationPair pair);
}
