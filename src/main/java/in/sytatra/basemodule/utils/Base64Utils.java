/*
 * Decodes Base64 text in DEFAULT mode, converting bytes both ways with the platform default
 * charset.
 */
package in.sytatra.basemodule.utils;

import android.util.Base64;

public class Base64Utils
    {
    public static String decode(String theNormalString)
        {
        byte[] encodeByte = Base64.decode(theNormalString.getBytes(), Base64.DEFAULT);
        return new String(encodeByte);
        }
    }
