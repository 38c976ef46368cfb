package edu.cmu.cs.lti.letras.features;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A set of features carrying a value (for example the test or the implied
 * feature that they lead to).
 */
public class FeatureGroup<T> {

	private final LinkedHashSet<Feature> features;
	private final T value;

	public FeatureGroup(Collection<Feature> features, T value) {
		this.features = new LinkedHashSet<>(features);
		this.value = value;
	}

	public FeatureGroup(Feature feature, T value) {
		this.features = new LinkedHashSet<>();
		this.features.add(feature);
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public ArrayList<Feature> getFeatures() {
		return new ArrayList<>(features);
	}

	public boolean contains(Feature feature) {
		return features.contains(feature);
	}

	/**
	 * @return every known feature that is not in this group, with the same value
	 */
	public FeatureGroup<T> complement() {
		ArrayList<Feature> others = new ArrayList<>(FeatureFactory.getAllFeatures());
		others.removeAll(features);
		return new FeatureGroup<>(others, value);
	}
}
