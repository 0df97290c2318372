/*
 * Packs a widget into a zip. Unless uccw-only mode is on, it first adds the file or folder at
 * widgetFolder and then each resource path, all under a folder named zipRootName. In every mode it
 * ends with the uccw file at the archive's top level. The mode comes from the constructor and can
 * be replaced by setZipUccwFileOnly before zip runs. zip returns false if the output can't be
 * opened or the stream fails to close.
 */
package in.obbelio.customwidget.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UccwZipHelperNew {

	// file/folder which needs to be added to zip
	private String[] resourceList;

	// root name of zipped file e.g. abc.zip will have Folder named abc
	private String zipRootName;
	private String zipOutputPath;
	private String uccwFile;
	private String widgetFolder;
	private boolean zipUccwFileOnly;

	public UccwZipHelperNew(String uccwFile, String widgetFolder,
			String[] resourceList, String zipRootName, String zipOutputPath,
			boolean zipUccwFileOnly) {
		this.uccwFile = uccwFile;
		this.widgetFolder = widgetFolder;
		this.resourceList = resourceList;
		this.zipOutputPath = zipOutputPath;
		this.zipRootName = zipRootName;
		this.zipUccwFileOnly = zipUccwFileOnly;
	}

	public boolean zip() {
		ZipOutputStream out;
		boolean zipped = false;
		try {
			out = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipOutputPath)));
		} catch (FileNotFoundException e) {
			return zipped;
		}

		// adding thumbnail
		if(!isZipUccwFileOnly()){
			// A null widgetFolder skips this step; a plain file becomes one entry, and a directory
			// is walked.
			if(widgetFolder != null){
				File file = new File(widgetFolder);
				addFileToZip(file, file.getName(), out);
			}
			// adding other resources, if present

			addResourcesToZip(out);
		}
		
		// adding widget info
		File file = new File(uccwFile);
		// Written without the root prefix: for "/tmp/clock.uccw" and root "clock" the entry is
		// "clock.uccw", while a resource "/x/bg.png" becomes "clock/bg.png".
		writeZipEntry(file, file.getName(), out);
		try {
			out.close();
			zipped = true;
		} catch (IOException e) {
		}
		return zipped;
	}

	private void addResourcesToZip(ZipOutputStream out) {
		for (int i = 0; i < resourceList.length; i++) {
			File file = new File(resourceList[i]);
			addFileToZip(file, file.getName(), out);
		}
	}

	private void addFileToZip(final File file, final String fileFullName,
			final ZipOutputStream out) {

		if (file.isDirectory()) {
			final File[] files = file.listFiles();
			if (files != null) {
				for (File innerFile : files) {
					// Child paths extend the parent's relative name, so the root is prefixed only
					// once, at the leaf file.
					addFileToZip(innerFile, fileFullName + File.separator
							+ innerFile.getName(), out);
				}
			}

		} else {
			writeZipEntry(file, zipRootName + File.separator + fileFullName,
					out);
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
			// Copies in 2048-byte chunks until read returns -1, then closes the entry.
			while ((count = origin.read(data, 0, 2048)) != -1) {
				out.write(data, 0, count);
			}
			out.closeEntry();
			origin.close();
		} catch (IOException e) {
		}
	}

	public boolean isZipUccwFileOnly() {
		return zipUccwFileOnly;
	}

	/**
	 * The new value matters only if it is set before zip, since zip reads the flag when it runs.
	 */
	public void setZipUccwFileOnly(boolean zipUccwFileOnly) {
		this.zipUccwFileOnly = zipUccwFileOnly;
	}

}
