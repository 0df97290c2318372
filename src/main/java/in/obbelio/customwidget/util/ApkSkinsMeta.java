/*
 * Empty class with no fields or methods; it holds no state.
 */
package in.obbelio.customwidget.util;

public class ApkSkinsMeta
	{
	}
