/*
 * Rebuilds a TextView's text as it wraps across the view's current lines, with an ellipsis where
 * the last line overflows.
 */
package in.sytatra.basemodule.utils;

import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

public class BaseGeneralUtils
{
    public static String getEllipsisedText(TextView tvContent)
    {
        String content = tvContent.getText().toString();
        // Line count and width come from the current layout, so the result is only meaningful
        // after the view is laid out. With zero or one line, the loop is skipped and all the text
        // goes to the ellipsized last line.
        int maxLines = tvContent.getLineCount();
        int width = tvContent.getWidth();
        int startFrom = 0;
        int stringLength = content.length();

        TextPaint textPaintForContent = tvContent.getPaint();

        StringBuffer stringBuffer = new StringBuffer();

        for (int line = 0; line < (maxLines - 1); line++)
        {

            // breakText counts how many characters from startFrom fit in width. Each pass emits
            // one line, breaking after a newline if one falls inside it, else after a space, else
            // mid-word.
            int charactersConsumed = textPaintForContent.breakText(content, startFrom, stringLength, true, width, null);
            if (charactersConsumed >= (stringLength - startFrom))
            {
                stringBuffer.append(content.substring(startFrom));

                break;
            }

            int lastNewLineCharacter = content.lastIndexOf('\n', startFrom + charactersConsumed - 1);
            if (lastNewLineCharacter >= startFrom && (lastNewLineCharacter < (startFrom + charactersConsumed)))
            {
                stringBuffer.append(content.substring(startFrom, lastNewLineCharacter + 1));
                startFrom = lastNewLineCharacter + 1;

                continue;
            }

            int lastCharDelimiter = content.lastIndexOf(' ', startFrom + charactersConsumed - 1);
            // lastIndexOf searches backwards from the line's end, so the >= startFrom test keeps
            // the break inside this line. For example, startFrom 0 with 20 chars fitting and a
            // space at 14 emits chars 0–14 and resumes at 15.
            if (lastCharDelimiter >= startFrom)
            {
                stringBuffer.append(content.substring(startFrom, lastCharDelimiter + 1));
                startFrom = lastCharDelimiter + 1;
            }
            else
            {
                stringBuffer.append(content.substring(startFrom, startFrom + charactersConsumed));

                startFrom = startFrom + charactersConsumed;
            }
        }

        if (startFrom < stringLength)
        {
            String lastLine = content.subSequence(startFrom, stringLength).toString();

            stringBuffer.append(TextUtils.ellipsize(lastLine, textPaintForContent, width, TextUtils.TruncateAt.END));
        }

        return stringBuffer.toString();
    }

}
