// Stand-in for the 3D engine's AbstractCamera: a point of view that renders nothing.
package org.syririx.apis.moveandturn;

public abstract class AbstractCamera extends Transformable {
}
