// Stand-in for the runtime's class-module base (no registry serves the runtime).
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity that is showing, or the class's own BA. */
		public BA getActivityBA() {
			BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			return a == null ? ba : a;
		}
	}
}
