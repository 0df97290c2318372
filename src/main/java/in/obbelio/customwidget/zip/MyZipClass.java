/*
 * Packs a skin into a zip archive. The constructor opens the output file, and zip() then writes
 * the thumbnail, each supplied path and finally the .uccw skin file before closing the stream.
 * Every entry is written through the shared out and origin fields and one 2048-byte buffer, so the
 * constructor must run before zip(), which uses the file stream it opened.
 */
package in.obbelio.customwidget.zip;

import in.obbelio.customwidget.AppConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MyZipClass {

	private String[] _filePaths;
	private String _zipName;
	private ZipOutputStream out;
	private BufferedInputStream origin;
	private FileOutputStream dest;
	private byte data[];
	private static final int BUFFER = 2048;

	/**
	 * Opening zipAddress here creates or truncates the target file even if zip() is never called.
	 * A path that cannot be opened throws FileNotFoundException.
	 */
	public MyZipClass(final String[] filePaths, final String zipName, final String zipAddress) throws FileNotFoundException {
		_filePaths = filePaths;
		_zipName = zipName;
		origin = null;
		dest = new FileOutputStream(zipAddress);
		
		data = new byte[BUFFER];
	}

	public void zip() {
		out = new ZipOutputStream(new BufferedOutputStream(dest));

		// The thumbnail and skin file are read from AppConstants.ZIP_FOLDER_PATH and named after
		// zipName: for zipName sky they are sky_thumb.png and sky.uccw.
		File thumb = new File(AppConstants.ZIP_FOLDER_PATH + _zipName + "_thumb.png");
		zip(thumb, thumb.getName(), out);
		
		for (int i = 0; i < _filePaths.length; i++) 
		{
			File myFile = new File(_filePaths[i]);
			zip(myFile, myFile.getName(), out);
		}
		
		File uccwSkinFile = new File(AppConstants.ZIP_FOLDER_PATH + _zipName + ".uccw");
		zipUCCWSkin(uccwSkinFile, uccwSkinFile.getName(), out);
		
		try {
			out.close();
		} catch (IOException e) {
		}
	}

	// Entries are stored under a folder named after the skin
	private void zip(File file, String name, ZipOutputStream zos) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					// Nested names are joined with a slash, so file a.png inside folder res
					// becomes res/a.png before the skin prefix is added.
					String path = name + "/" + f.getName();
					zip(f, path, zos);
				}
			}
		} else {
			try {
				FileInputStream fi = new FileInputStream(file);
				origin = new BufferedInputStream(fi, BUFFER);
				// For zipName sky and name bg.png, the entry is sky plus File.separator plus
				// bg.png, which gives sky/bg.png on Android.
				ZipEntry entry = new ZipEntry(_zipName
						+ File.separator + name);
				out.putNextEntry(entry);
				int count;
				// read returns -1 at end of file. Only count bytes are written, because the last
				// read may fill just part of the buffer.
				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			} catch (IOException e) {
			}
		}
	}
	
	// The skin file itself goes at the archive root
	private void zipUCCWSkin(File file, String name, ZipOutputStream zos) {
		
			try {
				FileInputStream fi = new FileInputStream(file);
				origin = new BufferedInputStream(fi, BUFFER);
				ZipEntry entry = new ZipEntry(name);
				out.putNextEntry(entry);
				int count;
				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			} catch (IOException e) {
			}
		
}
}
