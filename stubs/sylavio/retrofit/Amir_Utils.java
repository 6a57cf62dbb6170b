// Stand-in for the sylavio Retrofit library's helpers (no registry serves it): the per-Retrofit call
// manager and the single-event (no silent retry) setting.
package sylavio.retrofit;

public class Amir_Utils {
	public boolean IsRetrofitManagerEnabled(Retrofit r) {
		return r.manager != null;
	}

	public void EnableRetrofitManager(Retrofit r, boolean enabled) {
		r.manager = enabled ? new Amir_RetrofitManager() : null;
	}

	public void SetSingleEventCallAdapterEnabled(Retrofit r, boolean enabled) {
		r.client = r.client.newBuilder().retryOnConnectionFailure(!enabled).build();
	}

	public Amir_RetrofitManager GetRetrofitManager(Retrofit r) {
		return r.manager;
	}
}
