package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Static helpers to build and check the plug-in Bundle. The class cannot be instantiated.
 */
public final class PluginBundleManager {

	/**
	 * Bundle extra name for the plug-in variable name
	 */
	public static final String BUNDLE_EXTRA_STRING_VARIABLE_NAME = "com.example.customwidget.extra.VARIABLE_NAME";

	/**
	 * Bundle extra name for the plug-in variable value
	 */
	public static final String BUNDLE_EXTRA_STRING_VARIABLE_VALUE = "com.example.customwidget.extra.VARIABLE_VALUE";

	public static final String NET_DINGLISCH_ANDROID_TASKER_EXTRAS_VARIABLE_REPLACE_KEYS = "net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS";

	/**
	 * Bundle extra name for the plugin's version code. This allows the plugin
	 * to make sure it is receiving a bundle format it understands.
	 */
	public static final String BUNDLE_EXTRA_INT_VERSION_CODE = "com.yourcompany.yourcondition.extra.INT_VERSION_CODE";

	/**
	 * Method to verify the content of the plugin when receiving Bundle.
	 * 
	 * @param bundle
	 *            bundle whose contents are to be checked
	 * @return true if the bundle is valid, false if the bundle is invalid
	 */
	public static boolean isBundleValid(Bundle bundle) {

		/*
		 * Make sure the expected extras exist and they have the right type &
		 * number of keys.
		 */
		if (bundle == null) {
			return false;
		}if (!bundle.containsKey(BUNDLE_EXTRA_STRING_VARIABLE_NAME)) {
			return false;
		}
		if (!bundle.containsKey(BUNDLE_EXTRA_STRING_VARIABLE_VALUE)) {
			return false;
		}

		if (!bundle.containsKey(BUNDLE_EXTRA_INT_VERSION_CODE)) {
			return false;
		}

		// generateBundle writes 3 keys, or 4 when replace is true, so only sizes 3 and 4 pass.
		if (bundle.keySet().size() > 4
				|| bundle.keySet().size() < 3) {
			return false;
		}

		/*
		 * Make sure the variable name is not empty
		 */
		final String value = bundle.getString(BUNDLE_EXTRA_STRING_VARIABLE_NAME);

		// getString returns null for a missing key or a non-String value, and both are rejected
		// here. The value extra may be empty. Only the name must not be.
		if (TextUtils.isEmpty(value)) {
			return false;
		}

		/*
		 * make sure the version code is correct
		 */
		if (bundle.getInt(BUNDLE_EXTRA_INT_VERSION_CODE, 0) != bundle.getInt(
				BUNDLE_EXTRA_INT_VERSION_CODE, 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Method to create bundle with plugin contents
	 * 
	 * @param context
	 *            the context
	 * @param variableName
	 *            the plug-in variable name
	 * @param variableValue
	 *            the plug-in variable value
	 * @param replace
	 *            whether plug-in will be used as a replacement of the string
	 *            with some other variable
	 * @return bundle with plug-in data
	 */
	public static Bundle generateBundle(Context context, String variableName,
			String variableValue, boolean replace) {
		final Bundle result = new Bundle();
		result.putInt(BUNDLE_EXTRA_INT_VERSION_CODE, getVersionCode(context));
		result.putString(BUNDLE_EXTRA_STRING_VARIABLE_NAME, variableName);
		result.putString(BUNDLE_EXTRA_STRING_VARIABLE_VALUE, variableValue);
		if (replace) {
			// The stored value is the key of the value extra, which marks that extra for variable
			// replacement. This adds the fourth key.
			result.putString(
					NET_DINGLISCH_ANDROID_TASKER_EXTRAS_VARIABLE_REPLACE_KEYS,
					BUNDLE_EXTRA_STRING_VARIABLE_VALUE);
		}
		return result;
	}

	/**
	 * The bundle for hosts that take no variables back from the plug-in: the same entries as
	 * {@link #generateBundle}.
	 */
	public static Bundle generateBundlekitkat(Context context, String variableName,
			String variableValue, boolean replace) {
		return generateBundle(context, variableName, variableValue, replace);
	}

	/**
	 * Returns the package versionCode. It falls back to 1 when the package manager throws
	 * UnsupportedOperationException, and rethrows any other failure unchecked. A null context
	 * throws IllegalArgumentException.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 1;

		if (context == null) {
			throw new IllegalArgumentException("mContext cannot be null");
		}
		try {
			final PackageInfo pinfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (final UnsupportedOperationException e) {
			// keep the default version code
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
		return versionCode;
	}

	/**
	 * Throws so that even a reflective call cannot create an instance.
	 */
	private PluginBundleManager() {
		throw new UnsupportedOperationException(
				"This class is non-instantiable");
	}

}
