/*
 * Runs GetVersionCode.main with System.out redirected into a buffer and checks that it printed the
 * manifest's versionName, trimmed of its line end.
 */
package air.com.jaltemex.android.myhomegp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class GetVersionCodeTest {
	@Test
	public void printsTheManifestsVersionName() throws Exception {
		// The original stream is restored in finally, so later output prints normally even if main
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, printed.toString().trim());
	}
}
