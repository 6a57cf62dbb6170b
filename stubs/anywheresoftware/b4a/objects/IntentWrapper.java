// Stand-in for the runtime's Intent wrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void SetPackage(String packageName) {
		getObject().setPackage(packageName);
	}
}
