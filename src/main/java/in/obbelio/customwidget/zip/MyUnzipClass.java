package in.obbelio.customwidget.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Paths are joined by plain concatenation, so destinationFolder must end with a separator. For
 * example "/sdcard/x/" plus "a/b.png".
 */
public class MyUnzipClass {
	private String zipFilePath;
	private String destinationFolder;

	public MyUnzipClass(String zipFilePath, String destinationFolder) {
		this.zipFilePath = zipFilePath;
		this.destinationFolder = destinationFolder;
		// Creates the destination up front so entries have a parent folder.
		ensureDirectory("");
	}

	public void unzip() {
		FileInputStream fis = null;
		ZipInputStream zis = null;
		// Any exception ends the whole extraction without a report. Files written so far remain.
		try {

			fis = new FileInputStream(zipFilePath);
			zis = new ZipInputStream(fis);
			ZipEntry ze = null;
			byte[] buffer = new byte[1024];

			while ((ze = zis.getNextEntry()) != null) {
				String fileName = destinationFolder + ze.getName();
				// Entries resolving outside the destination, such as "../x", are skipped.
				if (!isInsideDestination(fileName)) {
					continue;
				}
				// "a/b.png" gives "a/". A top-level "b.png" gives "".
				String subFolder = ze.getName().substring(0,
						ze.getName().lastIndexOf('/') + 1);
				ensureDirectory(subFolder);
				if (ze.isDirectory()) {
					zis.closeEntry();
					continue;
				}

				String log = "MyUnzipClass.unzip()" + fileName;
				FileOutputStream fos = new FileOutputStream(fileName);
				int len;
				while ((len = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				zis.closeEntry();
				fos.close();
			}
		} catch (Exception ex) {

		} finally {
			try {
				if (zis != null)
					zis.close();
			} catch (IOException e) {
			}
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
			}
		}

	}

	private boolean isInsideDestination(String fileName) throws IOException {
		String base = new File(destinationFolder).getCanonicalPath();
		String target = new File(fileName).getCanonicalPath();
		// The appended separator stops a sibling such as "/data/out2" from matching base
		// "/data/out".
		return target.startsWith(base + File.separator);
	}

	private void ensureDirectory(String subFolder) {
		File dir = new File(destinationFolder + subFolder);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
	}
}
