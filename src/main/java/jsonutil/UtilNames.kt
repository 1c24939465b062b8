package jsonutil

// The name the callers import.

typealias Util = com.squareup.moshi.internal.Util
