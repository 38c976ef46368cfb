// Stand-in for the kidney-exchange simulator host (package openkpd): an altruistic donor, with
// only the HLA typing that weight plug-ins read.
package openkpd;

public class SimulationAltruist {
	public String HLA_A_don;
	public String HLA_B_don;
	public String HLA_DR_don;

	public SimulationAltruist(String hlaA, String hlaB, String hlaDR) {
		HLA_A_don = hlaA;
		HLA_B_don = hlaB;
		HLA_DR_don = hlaDR;
	}
}
