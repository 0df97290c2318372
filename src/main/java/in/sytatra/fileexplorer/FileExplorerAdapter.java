/*
 * Binds directory entry names to list rows that show a name and an icon. Each name is joined with
 * the directory given at construction; folders get a folder icon, and other names get an icon
 * chosen by extension or a transparent one. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package in.sytatra.fileexplorer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import unnamed.ViewHolder;

/**
 * Adapter to show the list of available File
 *
 */
public class FileExplorerAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    /**
     * Directory the names are relative to; it is used only to test whether an entry is a folder.
     */
    private File currentDir;

    public FileExplorerAdapter(Activity context, List<String> objects, File currentDir) {
        // The built-in layout is only ArrayAdapter's default; getView inflates its own row layout
        // instead.
        super(context, android.R.layout.simple_list_item_1, objects);
        this.currentDir = currentDir;
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;
        String filename = getItem(position);
        // A new row stores its ViewHolder in its tag, so a recycled row skips findViewById.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.list_item_file_explorer, parent, false);
            viewHolder.textView = (TextView) v.findViewById(R.id.textView);
            viewHolder.imageView = (ImageView) v.findViewById(R.id.imageView);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        if (filename != null) {
            viewHolder.textView.setText(filename);
        }

        Drawable drawable;
        // Reset to transparent for every row, so a recycled row does not keep the previous entry's
        // icon.
        drawable = getContext().getResources().getDrawable(R.drawable.transparent);
        ImageView imageView = viewHolder.imageView;
        if (!TextUtils.isEmpty(filename)) {
            // The folder test runs first, so a folder named like a.html still gets the folder
            // icon; ".." joined to currentDir is its parent, normally a directory.
            if (new File(currentDir, filename).isDirectory()) {
                drawable = getContext().getResources().getDrawable(R.drawable.ic_folder_grey600_36dp);
            } else if (FilenameUtils.isExtension(filename, "ctxt")) {
                drawable = getContext().getResources().getDrawable(R.drawable.ic_ctxt_icon);

            } else if (FilenameUtils.isExtension(filename, new String[]{"htm", "html"})) {
                drawable = getContext().getResources().getDrawable(R.drawable.ic_html_icon);
            } else if (FilenameUtils.isExtension(filename, new String[]{"uzip"})) {
                drawable = getContext().getResources().getDrawable(R.drawable.ic_uzip);
            }
        }
        imageView.setImageDrawable(drawable);
        return v;
    }
}
