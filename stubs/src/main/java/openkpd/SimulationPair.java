// Stand-in for the kidney-exchange simulator host (package openkpd): a candidate and its paired
// donor, with only what weight plug-ins read.
package openkpd;

public class SimulationPair {
	public String HLA_A_cand;
	public String HLA_B_cand;
	public String HLA_DR_cand;
	public int age_cand;
	private BloodType bloodTypePatient;
	private BloodType bloodTypeDonor;
	private int patientCPRA;
	private int iterations;

	public SimulationPair(String hlaA, String hlaB, String hlaDR, int age, BloodType patient, BloodType donor,
			int cpra, int iterations) {
		HLA_A_cand = hlaA;
		HLA_B_cand = hlaB;
		HLA_DR_cand = hlaDR;
		age_cand = age;
		bloodTypePatient = patient;
		bloodTypeDonor = donor;
		patientCPRA = cpra;
		this.iterations = iterations;
	}

	/** Match runs the pair has waited through. */
	public int getIterations() {
		return iterations;
	}

	public BloodType getBloodTypePatient() {
		return bloodTypePatient;
	}

	public BloodType getBloodTypeDonor() {
		return bloodTypeDonor;
	}

	public int getPatientCPRA() {
		return patientCPRA;
	}
}
