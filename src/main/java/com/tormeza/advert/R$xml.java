/*
 * Holds the one integer ID through which code reaches an XML resource.
 */
package com.tormeza.advert;

public final class R$xml {

    public static final int ps_file_paths = 0x7f130002;
}
