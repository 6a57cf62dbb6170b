// Stand-in for the runtime's activity marker (no registry serves the runtime).
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
