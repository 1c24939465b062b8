/*
 * Names the three states that ProcessingScreen takes: in progress, success and error.
 */
package com.melvadex.compose.components;

import com.melvadex.SmileIDOptIn;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@SmileIDOptIn
public enum ProcessingState {
  InProgress,
  Success,
  Error;

  /**
   * Built once from values() when the enum initializes, so getEntries returns the same list on
   * every call, in declaration order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
