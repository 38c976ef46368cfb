package custom;

import openkpd.CustomWeights;
import openkpd.Simulation;
import openkpd.SimulationAltruist;
import openkpd.SimulationPair;

public class UNOSWeights implements CustomWeights {
	
	/**
	 * Worked example with no waiting time: an O patient (+100) with an AB paired donor (+500) and
	 * CPRA 97 (+900) scores 100 + 1500 = 1600. The CPRA tests go from exact values 100 down to 95,
	 * then to ranges, so reordering them would change tiers. CPRA under 20 adds nothing.
	 */
	public double computeWeight(SimulationAltruist altruist, SimulationPair pair) {
		// Initial weight of 100
		double weight = 100;
		
		// Add 0.07 points for every day the candidate has waited
		weight += 0.07 * pair.getIterations() * Simulation.DAYS_PER_MATCH;
		
		// add 10 points for a perfect A/B/DR match 
		if (pair.HLA_A_cand.equals(altruist.HLA_A_don) && pair.HLA_B_cand.equals(altruist.HLA_B_don) && pair.HLA_DR_cand.equals(altruist.HLA_DR_don))
			weight += 10;
		
		// add 100 if recipient is under 18
		if(pair.age_cand < 18) weight += 100;
												
		// Add additional bonus points
		// Patient blood type: O=100; B=50; A=25
		switch (pair.getBloodTypePatient()) {
			case O: weight += 100; break;
			case B: weight += 50;  break;
			case A: weight += 25;  break;
			// Patient types not listed add no bonus.
			default: break;
		}
		
		// Paired donor blood type: B=100, A=250, AB=500
		switch (pair.getBloodTypeDonor()) {
			case B:  weight += 100; break;
			case A:  weight += 250; break;
			case AB: weight += 500; break;
			// Paired donor types not listed, such as O, add nothing.
			default: break;
		}
		
		// Patient CPRA bonus by tier
		if (pair.getPatientCPRA() == 100) weight += 2000;
		else if (pair.getPatientCPRA() == 99) weight += 1500;
		else if (pair.getPatientCPRA() == 98) weight += 1250;
		else if (pair.getPatientCPRA() == 97) weight += 900;
		else if (pair.getPatientCPRA() == 96) weight += 700;
		else if (pair.getPatientCPRA() == 95) weight += 500;
		else if (pair.getPatientCPRA() >= 90) weight += 300;
		else if (pair.getPatientCPRA() >= 85) weight += 200;
		else if (pair.getPatientCPRA() >= 80) weight += 125;
		else if (pair.getPatientCPRA() >= 75) weight += 75;
		else if (pair.getPatientCPRA() >= 70) weight += 50;
		else if (pair.getPatientCPRA() >= 60) weight += 25;
		else if (pair.getPatientCPRA() >= 50) weight += 20;
		else if (pair.getPatientCPRA() >= 40) weight += 15;
		else if (pair.getPatientCPRA() >= 30) weight += 10;
		else if (pair.getPatientCPRA() >= 20) weight += 5;

		return weight;
	}
	
}
