/*
 * The callback type through which a compressed image reaches the code that asked for it.
 */
package com.NorsaRa.Interface;

/** Receives ImageCompression's result: the image as a Base64 JPEG, or null when it can't be read. */
public interface CompresedImageInterface {
    void getCompressedimage(String compressedImage);
}
