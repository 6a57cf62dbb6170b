// Stand-in for the sylavio Retrofit library's response body (no registry serves it): the reply text, read
// on the network thread and kept until released.
package sylavio.retrofit;

public class Amir_ResponseBody {
	private String text;

	Amir_ResponseBody(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}

	public void Release() {
		text = null;
	}
}
