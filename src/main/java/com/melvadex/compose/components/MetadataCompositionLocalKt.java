/*
 * Exposes a static composition local whose fallback value is a snapshot state list built from the
 * default metadata items.
 */
package com.melvadex.compose.components;

import android.annotation.SuppressLint;

import com.melvadex.models.v2.Metadata;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public final class MetadataCompositionLocalKt {

  // Composition local whose default value is built from the default metadata items
  @SuppressLint("ComposeCompositionLocalUsage")
  private static final ProvidableCompositionLocal LocalMetadata = CompositionLocalKt.staticCompositionLocalOf(() -> defaultItems());

  /**
   * Builds a SnapshotStateList from Metadata's default items, and the factory above runs this only
   * when the local's default is needed, not when the class loads.
   */
  private static final SnapshotStateList defaultItems() {
    return SnapshotStateKt.toMutableStateList(Metadata.Companion.default_().getItems());
  }

  public static final ProvidableCompositionLocal getLocalMetadata() {
    return LocalMetadata;
  }
}
