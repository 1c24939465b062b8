package com.melvadex.compose.components;

import android.annotation.SuppressLint;

import com.melvadex.models.v2.Metadata;

import j4.v_2;

import java.util.Collection;

import z3.g2_2;
import z3.m3_2;
import z3.w_2;

public final class MetadataCompositionLocalKt {

  // Composition local whose default value is built from the default metadata items
  @SuppressLint("ComposeCompositionLocalUsage")
  private static final g2_2 LocalMetadata = w_2.e(() -> LocalMetadata$lambda$0());

  /**
   * The default items come from Metadata.Companion.default_().
   */
  private static final v_2 LocalMetadata$lambda$0() {
    return m3_2.n((Collection) Metadata.Companion.default_().getItems());
  }

  /**
   * Returns the single static instance, so every caller gets the same object.
   */
  public static final g2_2 getLocalMetadata() {
    return LocalMetadata;
  }
}
