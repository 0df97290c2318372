/*
 * Opens a file for writing in a location picked by ExportImportMode, either wrapped in a
 * BufferedWriter or as a raw OutputStream. Private mode opens with mode 0, which is
 * Context.MODE_PRIVATE and truncates an existing file. Modes with no case give back the writer
 * argument or a null stream.
 */
package in.obbelio.customwidget;

import android.content.Context;

import in.obbelio.customwidget.WidgetIoHelper.ExportImportMode;
import in.obbelio.customwidget.file_io.FileIO;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class BufferedWriterFactory {
	
	public BufferedWriter getBufferedWriter(String fileName, ExportImportMode sdcard, FileIO fileIO, 
										BufferedWriter bufferedWriter, Context context) throws FileNotFoundException{
		
		
		switch (sdcard) {
			case PRIVATE:
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(context.openFileOutput(fileName, 0)));
				break;
				
			case SDCARD_UCCW_FOLDER:
				bufferedWriter = new BufferedWriter(
						new OutputStreamWriter(fileIO.getOutputStreamFromUccwWorkingFolderInSdcardFor(fileName)));
				break;
				
			// Here SDCARD writes into the output folder. In getOutputStream, SDCARD uses
			// getOutputStreamFor, and the output folder has its own mode.
			case SDCARD:
				bufferedWriter = new BufferedWriter(
						new OutputStreamWriter(fileIO.getOutputStreamFromUccwOutputFolderFor(fileName)));
				break;
	
		default:
			break;
		}
		return bufferedWriter;
		
	}
	
	
	public OutputStream getOutputStream(Context context, String fileName, ExportImportMode mode) throws FileNotFoundException{
        OutputStream outputStream = null;
		
		switch (mode) {
			case PRIVATE:
				outputStream = context.openFileOutput(fileName, 0);
				break;
				
			case SDCARD_UCCW_FOLDER:
				outputStream = new FileIO().getOutputStreamFromUccwWorkingFolderInSdcardFor(fileName);
				break;
				
			case SDCARD:
				outputStream = new FileIO().getOutputStreamFor(fileName);
				break;
				
			case SDCARD_UCCW_OUTPUT_FOLDER:
				outputStream = new FileIO().getOutputStreamFromUccwOutputFolderFor(fileName);
				break;
	
		default:
			break;
		}
		
        return outputStream;
	}


}
