package edu.cmu.cs.lti.letras.filtering;

import edu.cmu.cs.lti.letras.features.Feature;
import edu.cmu.cs.lti.letras.features.FeatureGroup;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Applies the implicational universals (trigger features implying a feature)
 * to the features discovered so far.
 */
public class ImplicationFinder {

	private final ArrayList<FeatureGroup<Feature>> universals;
	private final HashSet<Feature> discoveredFeatures = new HashSet<>();

	public ImplicationFinder(ArrayList<FeatureGroup<Feature>> universals) {
		this.universals = universals;
	}

	public void addDiscoveredFeatures(ArrayList<Feature> features) {
		discoveredFeatures.addAll(features);
	}

	/**
	 * @return the features implied by universals whose triggers have all been
	 *         discovered, leaving out those discovered themselves
	 */
	public ArrayList<Feature> getImplications() {
		ArrayList<Feature> implications = new ArrayList<>();
		for (FeatureGroup<Feature> universal : universals) {
			Feature implied = universal.getValue();
			if (discoveredFeatures.containsAll(universal.getFeatures())
					&& !discoveredFeatures.contains(implied)
					&& !implications.contains(implied)) {
				implications.add(implied);
			}
		}
		return implications;
	}
}
