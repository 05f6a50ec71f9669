/*
 * Two update tests that both start MainActivity after MyFragmentTest.clientToken(). In the first,
 * the installed version counts as current: tapping the user tab's fifth tile yields a toast and no
 * dialog. In the second, the installed versionCode is forced to 0, so MainActivity's own check
 * opens the update dialog. Its positive button starts DownloadService; the service is then run by
 * hand, writes the APK from the stub server and starts the installer through a FileProvider URI.
 */
package com.solrodor.easyclientaa.service;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.fragment.MyFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** App update: the user tab's tile 4 and MainActivity's own check ask /api/v2/system/updateapp; the download lands and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void currentVersionSaysSoFromTheTile() {
        MyFragmentTest.clientToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleFor(100);
        main.setTab(1);
        Backend.idleFor(100);
        // After setTab(1), the fragment tagged "1" is the user tab; getChildAt(4) is its fifth
        // tile.
        RecyclerView tiles = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recycler_view);
        Backend.click(tiles.getChildAt(4));
        Backend.await("version reply", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A current version is reported only by the toast; no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With versionCode 0 the installed app is older than the server's version, so
        // MainActivity's check opens the dialog without any tap.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MyFragmentTest.clientToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("优化购买流程"));
        Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the click's posted work run, so the service start is recorded.
        Backend.idleFor(10);

        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // The download URL is built from the stub server's address plus its download path.
        assertEquals(Backend.server().url() + "/download/easyclient.apk", start.getStringExtra("url"));
        File apk = new File(Constant.DownloadPatch, "easyclient.apk");
        // Constant keeps the storage folder of the test that first loaded it; the FileProvider reads the current one
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // Removes any file left by an earlier test so that the content check below reads this
        // download.
        apk.delete();
        // Robolectric does not run a started service by itself, so it is created and given the
        // recorded intent with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // peek leaves the intent in place so getNextStartedActivity below can still take it.
        Backend.await("installer", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("easyclient update package 1 (easyclient.apk)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI under the app's fileprovider authority rather
        // than as a file path, and the flag below grants the installer read access to it.
        assertEquals("content://com.solrodor.easyclientaa.fileprovider/download/easyclient.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
