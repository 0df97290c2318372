/*
 * Builds the font picker list shown in the editor: the default font, each font bundled under the
 * app's "fonts" asset folder, each .ttf or .otf file in the external fonts directory, and a last
 * row that opens a dialog showing that directory's path. Each row pairs a Font with an Operation,
 * and tapping a row runs that operation. Picking a font copies its type and path into the Font
 * given through setFont, so setFont must be called before any row is tapped. After the copy, the
 * editor is asked to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.UccwFileUtils;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw_control_fragments.FontItem.Operation;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontFragment extends EditorActivityListFragment {

	/**
	 * The Font being edited. A selection writes into this object in place and never replaces the
	 * reference.
	 */
	Font font;
	
	public FontFragment() {
	}
	
	public void setFont(Font font) {
		this.font = font;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getEditorActivity().setActionBarTitle(getString(R.string.select_font));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public ListAdapter onGetAdapter() {

		List<FontItem> list = new ArrayList<FontItem>();
		
		//Default font
		Font defaultFont = Font.defaultFont();
		// The path carries the localized label rather than a file, so the row shows that label as
		// its text.
		defaultFont.setPath(getString(R.string.default_font));
		list.add(createFontItem(defaultFont));
		
		//Assets
		AssetManager assetManager = getActivity().getAssets();
		try {
			// Each asset path is built relative to the assets root, such as "fonts/Name.ttf". An
			// IOException is logged and skipped, so the list still gets its default row, external
			// rows and directory row.
			for (String fileName : assetManager.list("fonts")) {
				Font assetFont = Font.internal("fonts" + File.separator + fileName);
				list.add(createFontItem(assetFont));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//External
		addExternalFonts(list);
		
		//Open fonts directory
		Font openFontDirFont = Font.defaultFont();
		openFontDirFont.setPath(getString(R.string.open_fonts_directory));
		// This row uses a default Font only so the adapter can style and label it. Its operation
		// shows a dialog and leaves the edited font unchanged.
		list.add(FontItem.getItem(openFontDirFont, new Operation() {
			
			@Override
			public void doOp() {
				final String path = UccwFileUtils.getFontsDirectory().toString();
				final String message = getString(R.string.fonts_directory_message) + 
						"\n\n" + path;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getEditorActivity());
				builder.setTitle(R.string.open_fonts_directory);
		        builder.setMessage(message);
		        builder.setPositiveButton(android.R.string.ok, null);
		        builder.create().show();
				
			}
		}));
		
		
		return new FontsAdapter(getActivity(), list, R.layout.list_row_add_item);
	}
	
	private void addExternalFonts(List<FontItem> fontItemList) {


		final File fontsDirectory = UccwFileUtils.getFontsDirectory();
		
		// If there is no fonts directory, or listing it fails and returns null, the list is left
		// as it is.
		if (!fontsDirectory.exists()) {
			return;
		}
		
		

		final String[] fileNames = fontsDirectory.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				// Only plain files are kept, and the extension check ignores case: "A.TTF" is
				// accepted, while a directory named "b.ttf" is rejected.
				return !(new File(dir, filename).isDirectory()) &&
						(filename.toLowerCase().endsWith(".ttf") || 
								filename.toLowerCase().endsWith(".otf"));
			}
		});
		if (fileNames == null) {
			return;
		}
		for (String fileName : fileNames) {
			// Only the bare file name is passed, not the directory path.
			Font font = Font.external(fileName);
			fontItemList.add(createFontItem(font));
			
		}
		
	}
	
	private FontItem createFontItem(final Font font) {
		return FontItem.getItem(font, new Operation() {
			
			@Override
			public void doOp() {
				// Copying type and path, instead of assigning the reference, means any other
				// holder of the edited Font sees the new choice.
				FontFragment.this.font.setType(font.getType());
				FontFragment.this.font.setPath(font.getPath());
				getEditorActivity().invalidateEditorWithCaches(false);
			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Row positions index straight into the list built by onGetAdapter, so the click runs that
		// item's own operation.
		FontItem selectedItem = (FontItem) getListAdapter().getItem(position);
		selectedItem.operate();
	}

}
