/*
 * Shows how many new missed calls there are, as text. It recounts them from the call log content
 * provider on every draw and then draws through the inherited text path.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextPaint;

public class MissedCallObject extends TextObject{

	public MissedCallObject(int id, TextPaint textPaint, Context context, SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {		
		super(id, textPaint, context, skinEntry, oldWidgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {

		setText("" + countMissedCalls());
		super.draw(canvas);
		
	}
	
	private int countMissedCalls() {
		Cursor cursor = null;
		int missedCallCount = 0;
		// Any exception, such as a denied call log permission, ends the scan, and the total
		// counted up to that row is returned.
		try{
		    cursor = getContext().getContentResolver().
		            query(Uri.parse("content://call_log/calls"),
		            null, null, null, "date DESC");

		    while (cursor.moveToNext()) {
		        String callLogType = cursor.getString(cursor.getColumnIndex(
		                android.provider.CallLog.Calls.TYPE));

		        String isCallLogNew = cursor.getString(
		                cursor.getColumnIndex(
		                android.provider.CallLog.Calls.NEW));

		        // A row counts only when its type column parses to MISSED_TYPE and its new flag
		        // parses to a value above zero. The date ordering of the query does not change the
		        // total.
		        if (Integer.parseInt(callLogType) == android.provider.CallLog.Calls.MISSED_TYPE &&
		                Integer.parseInt(isCallLogNew) > 0) {
		                missedCallCount++; 
		        }
		    }
		}catch(Exception e)
		{
			// keep the count gathered so far
		}
		finally{
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return missedCallCount;
	}
	
	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}
}
