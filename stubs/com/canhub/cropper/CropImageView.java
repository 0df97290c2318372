// Stand-in for the CanHub Android-Image-Cropper (com.canhub.cropper), whose 3.x API no registry serves.
package com.canhub.cropper;

/**
 * Only the guideline modes the callers pass.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
