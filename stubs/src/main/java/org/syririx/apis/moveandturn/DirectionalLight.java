// Stand-in for the 3D engine's DirectionalLight: placed in the scene, lights nothing.
package org.syririx.apis.moveandturn;

public class DirectionalLight extends Transformable {
}
