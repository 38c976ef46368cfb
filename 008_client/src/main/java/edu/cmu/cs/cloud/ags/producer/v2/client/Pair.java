package edu.cmu.cs.cloud.ags.producer.v2.client;

/**
 * One query parameter: a name and its value as text.
 */
public class Pair {
    private final String name;
    private final String value;

    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
