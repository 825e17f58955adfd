/*
 * Checks that each of four C2D_MESSAGE constants names a permission the app declares with
 * signature protection.
 */
package com.garlarix.fcmclient;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

	@Test
	public void everyC2dMessageIsTheDeclaredPermission() throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		for (String permission : new String[] {
				com.common.com.Manifest.permission.C2D_MESSAGE,
				com.facebook.com.Manifest.permission.C2D_MESSAGE,
				com.google.android.tempname.Manifest.permission.C2D_MESSAGE,
				com.vg.solitairefrozendreamforestcards.Manifest.permission.C2D_MESSAGE }) {
			// getPermissionInfo throws NameNotFoundException for an undeclared name, which also
			// fails the test.
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
					packageManager.getPermissionInfo(permission, 0).getProtection());
		}
	}
}
