/*
 * A compound integer picker that inflates a layout with a seek bar, a text field and decrease and
 * increase buttons into itself. The seek bar's progress is the value minus minValue, while the
 * text holds the value itself, and getValue reads the number back from the text. The listeners are
 * handler objects built with this view, and the static accessors such as minValueOf, the
 * suppress-flag getters and setters, setTextValue and setSeekProgress give outside code access to
 * its private state. Call setMinValue before setMaxValue, because the seek bar range is fixed from
 * minValue when the maximum is set.
 */
package in.obbelio.customwidget.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import in.obbelio.customwidget.R;

import unnamed.SeekBarChangeHandler;
import unnamed.TextChangeHandler;
import unnamed.DecreaseClickHandler;
import unnamed.IncreaseClickHandler;

public class CustomValueView extends RelativeLayout {
	
	private Context context;
	/**
	 * Static accessors like this one take the view as an argument and return one of its private
	 * fields to code outside the class.
	 */
	public static Context contextOf(CustomValueView customValueView) 
	{
		return customValueView.context;
	}

	private int minValue;
	public static int minValueOf(CustomValueView customValueView)
	{
		return customValueView.minValue;
	}
	
	private int maxValue;
	public static int maxValueOf(CustomValueView customValueView)
	{
		return customValueView.maxValue;
	}
	
	private OnValueChangedListener valueChangedListener;
	public static OnValueChangedListener valueChangedListenerOf(CustomValueView customValueView)
	{
		return customValueView.valueChangedListener;
	}
	
	/**
	 * Runs during field initialisation, before the constructor body, so the handler receives this
	 * view before its child widgets have been looked up.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener =
			new SeekBarChangeHandler(this);
	
	/**
	 * Inside this class the flag is touched only by the static accessors below, so its meaning
	 * depends on the code that calls them.
	 */
	private boolean suppressSeekCallback;
	
	public static boolean isSuppressSeekCallback(CustomValueView customValueView)
	{
		return customValueView.suppressSeekCallback;
	}
	
	public static void setSuppressSeekCallback(
			CustomValueView customValueView, boolean suppressSeekCallback) 
	{
		customValueView.suppressSeekCallback = suppressSeekCallback;
	}
	
	
	private boolean suppressTextCallback;
	
	public static boolean isSuppressTextCallback(CustomValueView customValueView)
	{
		return customValueView.suppressTextCallback;
	}
	
	public static void setSuppressTextCallback(
			CustomValueView customValueView, boolean suppressTextCallback) 
	{
		customValueView.suppressTextCallback = suppressTextCallback;
	}
	
	
	/* TextWatcher callback */
	
	TextWatcher textWatcher = new TextChangeHandler(this);
	
	/* Custom Views */
	
	private SeekBar seekBar;

	private EditText editText;
	
	private Button decreaseButton;

	private Button increaseButton;

	public CustomValueView(Context context) {
		this(context, null);
	}

	public CustomValueView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The context must be an Activity, because the layout inflater is taken from it through a
	 * cast. The layout is inflated with attachToRoot true, so the child widgets belong to this
	 * view and are found through its findViewById.
	 */
	public CustomValueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;		
		LayoutInflater layoutInflater = ((Activity) getContext())
				.getLayoutInflater();

		layoutInflater.inflate(R.layout.custom_value_view, this, true);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

		editText = (EditText) findViewById(R.id.editText);
		editText.addTextChangedListener(textWatcher);
		
		decreaseButton = (Button) findViewById(R.id.decreaseButton);
		decreaseButton.setOnClickListener(new DecreaseClickHandler(this));

		increaseButton = (Button) findViewById(R.id.increaseButton);
		increaseButton.setOnClickListener(new IncreaseClickHandler(this));
		
		// With no attributes, as with the one-argument constructor, min and max stay 0 and no
		// value is set until the setters are called.
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomValueView, 0, 0);
			
			// Order matters here: minValue is stored first so setMaxValue can compute the range,
			// and setValue then uses both. The defaults of 0, 500 and 0 give a seek bar maximum of
			// 500 with progress 0.
			setMinValue(a.getInt(R.styleable.CustomValueView_minValue, 0));  
			setMaxValue(a.getInt(R.styleable.CustomValueView_maxValue, 500));  
			setValue(a.getInt(R.styleable.CustomValueView_currentValue, 0));        

			a.recycle();
		}

	}
	

	/**
	 * With min 10 and max 50, the seek bar maximum is 40, so setValue(25) sets progress 15 and
	 * text "25". No range check is made. Both updates also notify the seek bar and text listeners
	 * attached in the constructor.
	 */
	public void setValue(int value) {
		updateSeekBar(value - minValue);
		updateEditText(value);
	}

	public static void setTextValue(CustomValueView customValueView, int value) 
	{
		customValueView.updateEditText(value);
	}
	
	private void updateEditText(int value) {
		editText.setText(String.valueOf(value));
	}
	
	/**
	 * The argument is a raw progress, that is the value already minus minValue, unlike setValue,
	 * which subtracts minValue itself.
	 */
	public static void setSeekProgress(CustomValueView customValueView, int value) 
	{
		customValueView.updateSeekBar(value);
	}

	private void updateSeekBar(int value) {
		seekBar.setProgress(value);
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		// The range comes from whatever minValue is current, and a later setMinValue does not
		// change it.
		this.seekBar.setMax(this.maxValue - this.minValue);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		/* Save state of the widget */
		Parcelable superState = super.onSaveInstanceState();
		Bundle bundle = new Bundle();

		bundle.putParcelable("superstate", superState);
		// Only the number parsed from the text is saved, with unparseable text saved as 0. Min and
		// max are not saved, so restoring relies on them being set again.
		bundle.putInt("currentValue", getValueFromEditText());
		return bundle;
	}

	/**
	 * The state must be the Bundle built by onSaveInstanceState. The parent state is restored
	 * first, then setValue re-applies the number using the current min and max.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		/* Restore previous state of Widget */
		Bundle bundle = (Bundle) state;
		Parcelable superState = bundle.getParcelable("superstate");
		super.onRestoreInstanceState(superState);
		setValue(bundle.getInt("currentValue"));
	}
	
	public int getValueFromEditText()
	{
		int value = 0;
		try
		{
			// Empty text, non-numeric text or a number beyond int range throws
			// NumberFormatException, which is swallowed, so the result stays 0.
			value = Integer.valueOf(editText.getText().toString());
		}
		catch (NumberFormatException exception)
		{
			
		}
		
		return value;
	}
	
	/**
	 * The value comes from the text field rather than the seek bar.
	 */
	public int getValue()
	{
		return getValueFromEditText();
	}

	
	public OnValueChangedListener getOnValueChangedListener() {
		return valueChangedListener;
	}


	public void setOnValueChangedListener(
			OnValueChangedListener onValueChangedListener) {
		this.valueChangedListener = onValueChangedListener;
	}
	
	/**
	 * Both ends are inclusive: with min 10 and max 50, the values 10 and 50 are in range and 51 is
	 * not.
	 */
	public static boolean isInRange(CustomValueView customValueView, int value)
	{
		return value >= customValueView.minValue && 
				value <= customValueView.maxValue;
	}
	
	public EditText getEditText() {
		return editText;
	}
}
