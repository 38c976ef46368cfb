package edu.cmu.cs.radar.deli;

/**
 * A RADAR document
 */
public class Document
{
}
