package com.melvadex.models;

/**
 * Nested part of a job status response. No code reads its members, so it declares none; Moshi reads it
 * reflectively (a Java class: Moshi refuses reflection on Kotlin classes) and skips its keys.
 */
public final class ImageLinks {}
