/*
 * Edits the style of a pie object from its row in the properties list. createItem builds the row
 * with the icon of the current style; showEditor opens a dialog of four options, each dismissing
 * it and calling applyStyle. applyStyle writes the style into the shared PieProperties, redraws
 * the preview, swaps this row's icon in place, then refreshes rows that depend on the style. Both
 * the row and the update read the icon through getStyleIconRes, so a new style needs a case there
 * as well as an option in the dialog.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.controller.AlertDialogHelper;
import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.recycler_view.EditorFragmentsAdapter;
import in.obbelio.customwidget.recycler_view.ImageSummaryItem;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;

/**
 * Picks one of four pie styles (0 to 3) and shows the matching icon in its row.
 */
public class PieStyleCommand extends ObjectCommand {
    public PieStyleCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 60);
    }

    @Override
    public RecyclerViewItemWithId createItem() {
        // The row carries commandId so applyStyle can find it again through getPositionOfId.
        ImageSummaryItem item = new ImageSummaryItem(commandId, getText2(2131886677), 2131231096);
        item.setSummaryIcon(getStyleIconRes());
        return item;
    }

    /**
     * Maps each style to its icon resource. Any style outside 0 to 3 gives 0.
     */
    public final int getStyleIconRes() {
        // Assumes this command is attached to pie properties; any other type fails the cast.
        int style = ((PieProperties)getProperties()).getStyle();
        switch (style) {
            case 0 : return 2131231234;
            case 1 : return 2131231236;
            case 2 : return 2131231235;
            case 3 : return 2131231237;

        }
        return 0;
    }

    @Override
    public void showEditor() {
        View view = LayoutInflater.from(fragment.activity).inflate(2131492958, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.activity);
        builder.t(view);
        // This button only dismisses; the style stays as it was.
        builder.r(2131886183, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int b) {
                dialog.dismiss();

            }
        });
        // Kept final so the option listeners below can close the same dialog.
        final AlertDialog dialog = builder.a();

        // Each option dismisses the dialog before applying its style. The view-to-style mapping
        // here is not in numeric order, so edit it by id and not by position.
        view.findViewById(2131297023).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                applyStyle(PieStyleCommand.this, 1);
            }
        });

        view.findViewById(2131296721).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                applyStyle(PieStyleCommand.this, 0);
            }
        });

        view.findViewById(2131297024).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                applyStyle(PieStyleCommand.this, 3);
            }
        });

        view.findViewById(2131296722).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                applyStyle(PieStyleCommand.this, 2);
            }
        });
        AlertDialogHelper.show(dialog, fragment.activity.dialogTheme, false);


    }

    /**
     * Static so it works from the click listeners with the command passed in explicitly.
     */
    public static void applyStyle(PieStyleCommand command, int style) {
        ((PieProperties)command.getProperties()).setStyle(style);
        command.fragment.activity.updatePreview(false);
        int itemId = command.commandId;
        // Read after setStyle so the icon matches the new style, not the old one.
        int iconResId = command.getStyleIconRes();
        EditorFragmentsAdapter adapter = command.fragment.adapter;
        // With no adapter the row is not touched, but the model, the preview and the final refresh
        // still change.
        if (adapter != null) {
            int position = adapter.getPositionOfId(itemId);
            // The cast holds because createItem builds this row as an ImageSummaryItem.
            ImageSummaryItem item = (ImageSummaryItem) adapter.getItemAt(position);
            // Clearing showsImage makes the row show iconResId instead of an image.
            item.showsImage = false;
            // E.g. the option for style 3 stores 3, getStyleIconRes then returns its fourth case,
            // and that id goes onto the row.
            item.iconResId = iconResId;
            adapter.notifyItemChanged(position);
        }
        // Runs last, after the model and this row are updated. Other rows, such as the pie stroke,
        // read the style in isVisible.
        command.fragment.refreshItems(command.commandId);
    }

}
