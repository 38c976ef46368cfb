package edu.cmu.cs.radar.deli;

/**
 * The RADAR corpus
 */
public class Corpus
{
}
