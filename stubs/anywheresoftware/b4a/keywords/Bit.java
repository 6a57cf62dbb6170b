// Stand-in for the runtime's Bit keyword (no registry serves the runtime).
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int UnsignedShiftRight(int n, int shift) {
		return n >>> shift;
	}
}
