/*
 * Copies an image from the app's cache directory into the shared public Pictures directory, then
 * broadcasts a media-scan intent so the media store picks up the new file. The argument is a
 * '|'-separated string whose first field is the path relative to the cache directory; later fields
 * are ignored. The copy keeps only the file's own name, so an existing picture with that name is
 * overwritten. Any failure is logged and the call returns null.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveImageToPhotoAlbumFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function SaveImageToPhotoAlbumFunction");
		try {
			String imageinfo = args[0].getAsString();
            Log.d("ane", "image info is: "+imageinfo);
            // split takes a regex, so the bar is escaped. For example, "shots/a.png|x" gives
            // srcPath "shots/a.png", and a string with no bar yields itself as the only field.
            String[] splitResult = imageinfo.split("\\|");
            String srcPath = splitResult[0];

            Activity activity = context.getActivity();
            File cachedir = activity.getCacheDir();
            File oldImage = new File(cachedir.getPath(), srcPath);
            Log.d("ane", "image path is: "+oldImage.getPath());

            // getName drops the directories, so "shots/a.png" is written as Pictures/a.png.
            String newImageFileName = oldImage.getName();
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File newImage = new File(pictureDir.getPath(), newImageFileName);
            Log.d("ane", "new image path is: "+newImage.getPath());

            // A missing source file throws FileNotFoundException here, and the scan broadcast is
            // skipped.
            copy(oldImage, newImage);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(newImage); 
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);

            Log.d("ane", "media scan broadcast sent");

		} catch (Exception e) {
            Log.d("ane", String.valueOf(e.getMessage()));
            Log.w("ane_exception", e);
		}
		return null;
	}

    /**
     * Streams src into dst in 1 KB chunks. Try-with-resources closes both streams even when a read
     * or write throws, and the IOException goes on to call, which logs it.
     */
    void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
