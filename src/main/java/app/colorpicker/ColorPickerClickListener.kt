/*
 * On click, converts the fixed color into the fragment's shared hsv array, then calls applyHue and
 * updateColor in that order.
 */
package app.colorpicker

import android.graphics.Color
import android.view.View
import yuku.ambilwarna.new_lib.ColorFragment

class ColorPickerClickListener(
  val colorFragment: ColorFragment,
  val color: Int
) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    Color.colorToHSV(color, colorFragment.hsv)
    colorFragment.applyHue()
    colorFragment.updateColor()
  }
}
