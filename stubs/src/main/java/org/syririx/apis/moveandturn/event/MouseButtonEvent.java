// Stand-in for the 3D engine's MouseButtonEvent: a click on a model.
package org.syririx.apis.moveandturn.event;

public class MouseButtonEvent {
}
