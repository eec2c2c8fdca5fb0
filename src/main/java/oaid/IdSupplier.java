/*
 * Implementations get a Context and answer with the id string or null.
 */
package oaid;

import android.content.Context;

/**
 * Supplies a device's OAID from one vendor's identifier service; null when there is none.
 */
public interface IdSupplier {
    String getOaid(Context context);
}
