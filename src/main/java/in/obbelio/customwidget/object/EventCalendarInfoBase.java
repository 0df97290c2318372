/*
 * Supplies fallback event details, a fixed no-appointments title and empty start and end times, in
 * protected fields that subclasses overwrite.
 */
package in.obbelio.customwidget.object;

/**
 * Base Class for returning next calendar event information.
 */
public class EventCalendarInfoBase implements IEventCalendarInfo {

	
	protected String mEventText = "No upcoming appointments found.";
	protected String mEventStartTime = "";
	protected String mEventEndTime = "";


	EventCalendarInfoBase(){

	}

	@Override
	public String getEventTitle() {
		return mEventText;
	}

	@Override
	public String getEventStartTime() {
		return mEventStartTime;
	}

	@Override
	public String getEventEndTime() {
		return mEventEndTime;
	}

}
