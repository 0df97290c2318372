/*
 * Builds a zip at the output path in a fixed order: a thumbnail named after the root from the
 * output folder, then each resource entry, then the root's .uccw file from the same folder.
 * Entries added through addFileToZip sit under a folder named after the root, with directories
 * walked recursively, while the .uccw file sits at the archive's top level. zip returns true only
 * when the stream closes without an exception.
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

public class UccwZipHelper {

	// file/folder which needs to be added to zip
	private String[] entries;
	
	private String name;
	
	private String outputFilePath;
	
	public UccwZipHelper(String[] entries, String zipRootName, String outputFilePath, boolean zipUccwFileOnly) {
		this.entries = entries;
		this.name = zipRootName;
		this.outputFilePath = outputFilePath;
	}
	
	public boolean zip(){
		ZipOutputStream out;
		boolean zipped = false;
		try {
			out = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(outputFilePath)));
		} catch (FileNotFoundException e) {
			// If the output can't be opened, nothing is written and false is returned.
			return zipped;
		}

		// adding preview
		File file = new File(AppConstants.OUTPUT_FOLDER_PATH + name
				+ "_thumb.png");
		addFileToZip(file, file.getName(), out);

		// adding other resources, if present

		addResourcesToZip(out);

		// adding widget info
		file = new File(AppConstants.OUTPUT_FOLDER_PATH + name + ".uccw");
		// Written directly, so it gets no root prefix: for root "clock" the entry is "clock.uccw",
		// while a resource "bg.png" becomes "clock/bg.png".
		writeZipEntry(file, file.getName(), out);
		try {
			out.close();
			zipped = true;
		} catch (IOException e) {
		}
		return zipped;
	}
	
	private void addResourcesToZip(ZipOutputStream out) {
		for (int i = 0; i < entries.length; i++) {
			File file = new File(entries[i]);
			addFileToZip(file, file.getName(), out);
		}
	}

	private void addFileToZip(final File file, final String fileFullName,
			final ZipOutputStream out) {

		if (file.isDirectory()) {
			final File[] files = file.listFiles();
			if(files != null){
				for (File innerFile : files) {
					// Each child's path extends its parent's, so a folder "res" holding "a.png"
					// gives "res/a.png" before the root is prefixed.
					addFileToZip(innerFile, fileFullName + File.separator
							+ innerFile.getName(), out);
				}
			}
			
		} else {
			writeZipEntry(file, name + File.separator + fileFullName, out);
		}
	}

	private static void writeZipEntry(File file, final String fileFullName,
			final ZipOutputStream out) {
		try {
			final FileInputStream fis = new FileInputStream(file);
			final BufferedInputStream origin = new BufferedInputStream(fis, 2048);

			ZipEntry entry = new ZipEntry(fileFullName);
			out.putNextEntry(entry);
			byte data[] = new byte[2048];
			int count;
			// Copies in 2048-byte chunks until read returns -1.
			while ((count = origin.read(data, 0, 2048)) != -1) {
				out.write(data, 0, count);
			}
			out.closeEntry();
			origin.close();
		} catch (IOException e) {
		}
	}
}
