/*
 * Writes a FilePickerParcelObject to a Parcel and reads it back, expecting path, names and count
 * to match.
 */
package org.branelio.filepicker;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilePickerParcelObjectTest {
	@Test
	public void aPickedSelectionSurvivesAParcel() {
		FilePickerParcelObject picked = new FilePickerParcelObject("/sdcard/InstaDownloader",
				new ArrayList<>(Arrays.asList("a.jpg", "b.mp4")), 2);
		Parcel p = Parcel.obtain();
		p.writeParcelable(picked, 0);
		// Rewinds so reading starts at the object just written.
		p.setDataPosition(0);
		FilePickerParcelObject back = p.readParcelable(FilePickerParcelObject.class.getClassLoader(), FilePickerParcelObject.class);
		p.recycle();
		assertEquals("/sdcard/InstaDownloader", back.path);
		assertEquals(Arrays.asList("a.jpg", "b.mp4"), back.names);
		assertEquals(2, back.count);
	}
}
