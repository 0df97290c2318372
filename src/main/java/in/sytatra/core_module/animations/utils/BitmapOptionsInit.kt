/*
 * A private callable receiving BitmapFactory.Options, holding a BitmapLoader that must be assigned
 * before it is invoked.
 */
package `in`.sytatra.core_module.animations.utils

import android.graphics.BitmapFactory

private class BitmapOptionsInit : (BitmapFactory.Options) -> Unit {

    lateinit var loader: BitmapLoader

    override fun invoke(decodeBoundsOptions: BitmapFactory.Options) {
        loader.run {
            throw NullPointerException()
        }
    }
}
