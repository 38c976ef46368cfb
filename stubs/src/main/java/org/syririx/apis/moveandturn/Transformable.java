// Stand-in for the 3D engine's Transformable: keeps a point of view relative to its vehicle
// (the node that holds it); animations complete at once.
package org.syririx.apis.moveandturn;

/**
 * Keeps each node's position and orientation relative to the node that holds it, and gets absolute
 * values by walking up the holders, combining their quaternion rotations. Absolute setters such as
 * moveToward, pointAt and setVehicle convert back through the inverse of the holder's orientation.
 * Every duration argument is ignored, so each move and turn takes effect at once.
 */
public abstract class Transformable extends Composite {
	private double[] position = { 0, 0, 0 };
	private Quaternion orientation = new Quaternion(0, 0, 0, 1);

	public void setLocalPointOfView(PointOfView pov) {
		orientation = pov.quaternion;
		position = new double[] { pov.position.x, pov.position.y, pov.position.z };
	}

	public void move(MoveDirection direction, double amount) {
		move(direction, amount, 0);
	}

	public void move(MoveDirection direction, double amount, double duration) {
		double[] step = rotate(orientation, new double[] { direction.x * amount, direction.y * amount, direction.z * amount });
		for (int i = 0; i < 3; i++) {
			position[i] += step[i];
		}
	}

	/** Turns about the vertical axis by the given number of revolutions. */
	public void turn(TurnDirection direction, double amount) {
		turn(direction, amount, 0);
	}

	public void turn(TurnDirection direction, double amount, double duration) {
		double half = Math.PI * amount * direction.sign;
		orientation = multiply(orientation, new Quaternion(0, Math.sin(half), 0, Math.cos(half)));
	}

	public double getDistanceTo(Transformable other) {
		double[] a = absolutePosition();
		double[] b = other.absolutePosition();
		return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
	}

	/** Moves the given distance along the line to the target. */
	public void moveToward(double amount, Composite target, double duration) {
		double distance = getDistanceTo((Transformable) target);
		if (distance == 0) {
			return;
		}
		double[] from = absolutePosition();
		double[] to = ((Transformable) target).absolutePosition();
		for (int i = 0; i < 3; i++) {
			from[i] += (to[i] - from[i]) * amount / distance;
		}
		setAbsolute(from, absoluteOrientation());
	}

	/** Turns so that the front (-z) faces the target. */
	public void pointAt(Transformable target, double duration) {
		double[] from = absolutePosition();
		double[] to = target.absolutePosition();
		double dx = to[0] - from[0], dy = to[1] - from[1], dz = to[2] - from[2];
		double yaw = Math.atan2(-dx, -dz) / 2, pitch = Math.atan2(dy, Math.hypot(dx, dz)) / 2;
		Quaternion q = multiply(new Quaternion(0, Math.sin(yaw), 0, Math.cos(yaw)), new Quaternion(Math.sin(pitch), 0, 0, Math.cos(pitch)));
		setAbsolute(from, q);
	}

	public void moveAndOrientTo(Transformable target) {
		setAbsolute(target.absolutePosition(), target.absoluteOrientation());
	}

	/** Rides along with the vehicle from now on, staying where it is for the moment. */
	public void setVehicle(Transformable vehicle) {
		double[] p = absolutePosition();
		Quaternion q = absoluteOrientation();
		if (parent != null) {
			parent.components().remove(this);
		}
		parent = vehicle;
		vehicle.components().add(this);
		setAbsolute(p, q);
	}

	double[] absolutePosition() {
		if (!(parent instanceof Transformable)) {
			return position.clone();
		}
		Transformable v = (Transformable) parent;
		double[] p = v.absolutePosition();
		double[] r = rotate(v.absoluteOrientation(), position);
		return new double[] { p[0] + r[0], p[1] + r[1], p[2] + r[2] };
	}

	Quaternion absoluteOrientation() {
		if (!(parent instanceof Transformable)) {
			return orientation;
		}
		return multiply(((Transformable) parent).absoluteOrientation(), orientation);
	}

	private void setAbsolute(double[] p, Quaternion q) {
		if (!(parent instanceof Transformable)) {
			position = p;
			orientation = q;
			return;
		}
		Transformable v = (Transformable) parent;
		Quaternion o = v.absoluteOrientation();
		Quaternion inverse = new Quaternion(-o.x, -o.y, -o.z, o.w);
		double[] base = v.absolutePosition();
		position = rotate(inverse, new double[] { p[0] - base[0], p[1] - base[1], p[2] - base[2] });
		orientation = multiply(inverse, q);
	}

	private static Quaternion multiply(Quaternion a, Quaternion b) {
		return new Quaternion(a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
				a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
				a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
				a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
	}

	private static double[] rotate(Quaternion q, double[] v) {
		Quaternion r = multiply(multiply(q, new Quaternion(v[0], v[1], v[2], 0)), new Quaternion(-q.x, -q.y, -q.z, q.w));
		return new double[] { r.x, r.y, r.z };
	}
}
