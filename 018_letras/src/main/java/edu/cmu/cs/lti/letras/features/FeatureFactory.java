package edu.cmu.cs.lti.letras.features;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Hands out one Feature per name and remembers every feature seen, the
 * universe that a FeatureGroup's complement is taken from.
 */
public class FeatureFactory {

	private static final LinkedHashMap<String, Feature> features = new LinkedHashMap<>();

	public static synchronized Feature getInstance(String name) {
		return features.computeIfAbsent(name, Feature::new);
	}

	static synchronized Collection<Feature> getAllFeatures() {
		return new ArrayList<>(features.values());
	}
}
