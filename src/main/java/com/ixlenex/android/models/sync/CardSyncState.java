/*
 * Lombok data holder pairing a card id with its version string.
 */
package com.ixlenex.android.models.sync;

import lombok.Data;

@Data
public class CardSyncState {
    private String id;
    private String version;
}
