// Stand-in for the kidney-exchange simulator host (package openkpd): ABO blood types.
package openkpd;

public enum BloodType {
	O, A, B, AB
}
