/*
 * Declares an empty class with no fields or methods.
 */
package in.obbelio.customwidget.controller;

public class ColorPickerAlertDialog {}
