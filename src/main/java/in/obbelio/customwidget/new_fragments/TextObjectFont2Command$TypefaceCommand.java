/*
 * Lets the user choose the second font's typeface. Each click reads the font list from a new
 * ResourcesProvider and shows it, with UccwUtils.fontsInfo, through MyAlertDialog.showItems. The
 * chosen entry's string is stored as the typeface before typefaceHintOf is reported.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.UccwUtils;

import java.util.ArrayList;

public final class TextObjectFont2Command$TypefaceCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$TypefaceCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        // The font list is rebuilt on every click, so fonts added or removed between clicks show
        // up the next time the dialog opens.
        ResourcesProvider resourcesProvider = new ResourcesProvider();
        ArrayList<String> fontListCollection = resourcesProvider.getListOfFonts();
        // This array is both the list shown in the dialog and the one the callback captures, so
        // which is looked up in the same entries that were displayed.
        final CharSequence[] fontList = fontListCollection
                .toArray(new CharSequence[fontListCollection.size()]);

        // the current font's position is looked up but not used
        fontListCollection.indexOf(TextObjectFont2Command.getTextObject(command).getTextTypeface2());
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;
        MyAlertDialog.showItems (command.mActivity,
                UccwUtils.fontsInfo(command.mActivity), fontList,
                (dialog, which) -> {
                    // The full font string is stored as it is, and getTypefaceHint later reduces
                    // it to a display name with StringUtil.getNameFrom.
                    TextObjectFont2Command.getTextObject(command).setTextTypeface2(fontList[which].toString());
                    commandOperatedListener1.commandOperated(TextObjectFont2Command.typefaceHintOf(command));

                });
    }   
}
