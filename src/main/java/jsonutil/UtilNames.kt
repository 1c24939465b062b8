package jsonutil

// The name the first commit's callers import.

typealias Util = com.squareup.moshi.internal.Util
