/*
 * Feeds a list of commands to a list view with two row layouts: separators show only a title, and
 * other rows show a title plus a hint that is either a color swatch or text. Separators and hidden
 * commands cannot be clicked, and hidden commands also have their hint area collapsed. getView
 * reuses row views through a holder kept in each view's tag, and the view type keeps separator and
 * normal rows from being recycled into each other.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;

import java.util.List;

import unnamed.CommandViewHolder;

public class ObjectControlsAdapter extends ArrayAdapter<CommandInfoWithHint> {
	private final List<CommandInfoWithHint> commands;
	private final LayoutInflater inflater;

	public ObjectControlsAdapter(Context context,
			List<CommandInfoWithHint> commands) {
		super(context, R.id.command, commands);
		// getCount and getItem read this field directly.
		this.commands = commands;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return commands.size();
	}

	@Override
	public CommandInfoWithHint getItem(int position) {
		return commands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false; // Because of individual separators
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isSeparator()
				&& !getItem(position).isHidden();
	}

	@Override
	public int getItemViewType(int position) {
		// Separators are type 1 and other rows type 0. Both must stay below getViewTypeCount's 2,
		// because ListView uses the type as an index for recycling.
		return getItem(position).isSeparator() ? 1
				: 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommandViewHolder holder;
		CommandInfoWithHint commandInfoWithHint = getItem(position);

		// A recycled convertView always has the same view type as this position. Its holder
		// therefore has the fields that layout filled, and separator holders leave hintLayout and
		// hintText unset.
		if (convertView == null) {
			holder = new CommandViewHolder();
			View view;

			if (commandInfoWithHint.isSeparator()) {
				view = inflater.inflate(2130903107, parent,
						false);
				holder.commandText = (TextView) view.findViewById(R.id.command);
			} else {
				view = inflater.inflate(2130903109, parent, false);
				holder.hintLayout = (LinearLayout) view
						.findViewById(R.id.hintLayout);
				holder.commandText = (TextView) view.findViewById(R.id.command);
				holder.hintText = (TextView) view.findViewById(R.id.hint);
			}
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (CommandViewHolder) convertView.getTag();
		}

		holder.commandText.setText(commandInfoWithHint.name());
		// Hint fields are touched only for non-separator rows, since only that layout's holder has
		// them set.
		if (!commandInfoWithHint.isSeparator()) {
			if (commandInfoWithHint.isHidden()) {
				holder.hintLayout.setVisibility(View.GONE);
			} else {
				holder.hintLayout.setVisibility(View.VISIBLE);

				Hint hint = commandInfoWithHint.hint();
				TextView hintTextView = holder.hintText;

				// Clears both the text and the background so a recycled row shows no leftover
				// hint.
				if (hint == null || hint.isBlank()) {
					hintTextView.setText("");
					hintTextView.setBackgroundColor(Color.TRANSPARENT);
					return convertView;
				}

				// A color hint shows as an empty swatch painted in that color. A text hint shows
				// its value on a transparent background.
				if (hint.isColor()) {
					int color = hint.color();
					hintTextView.setText("");
					hintTextView.setBackgroundColor(color);

				} else if (hint.isText()) {
					String text = hint.value();

					hintTextView.setText(text);
					hintTextView.setBackgroundColor(Color.TRANSPARENT);
				}
			}

		}
		return convertView;
	}
}
