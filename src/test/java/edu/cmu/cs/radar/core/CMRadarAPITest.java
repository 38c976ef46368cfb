package edu.cmu.cs.radar.core;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CMRadarAPITest {

    @Test
    public void requestBumpIsNotSupported() {
        assertFalse(CMRadarAPI.requestBump("r1", "2007-03-01", "09:00", "10:00"));
    }
}
