/*
 * Launches the app through Host and checks from the B4A log that the starter service was created
 * before main. It then checks the first layout's geometry and that login is on top of the stack.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startCreatesStarterThenMainLaysOutFirstLayoutAndOpensLogin() {
		Host host = new Host(RuntimeEnvironment.getApplication());
		main m = host.launch();
		assertNotNull(m);
		ArrayList<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			log.add(item.msg);
		int starterCreate = log.indexOf("*** Service (starter) Create ***");
		// Both messages must be logged, starter's first; indexOf gives -1 for a missing one.
		assertTrue(starterCreate >= 0 && starterCreate < log.indexOf("** Activity (main) Create (first time) **"));
		// LS_first_layout centres panel1 (0.7 of the width) and puts lblpaste right of ed_user
		View panel1 = (View) m._ed_user.getObject().getParent();
		int width = m.layout.getWidth();
		assertEquals((int) (0.7 * width), panel1.getWidth());
		// A 1000 px layout gives a 700 px panel at left 150; the delta of 1 allows for rounding.
		assertEquals(width / 2 - panel1.getWidth() / 2, panel1.getLeft(), 1);
		View paste = m._lblpaste.getObject();
		assertEquals(m._ed_user.getObject().getRight(), paste.getLeft());
		assertTrue(panel1.getTop() > 0);
		assertTrue(host.top() instanceof login);
	}
}
